package unnamed

import com.velvavex.smarters.VelvaVexApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Profile lookups and saves run on IO.
 */
internal fun restoreCredentialsBlock(app: VelvaVexApp): suspend CoroutineScope.() -> Unit = {
    try {
        val hasProfile = withContext(Dispatchers.IO) { hasSavedProfile(app) }
        if (!hasProfile) {
            // Restaura el perfil desde la copia de credenciales si está completa
            val prefs = app.getSharedPreferences("velvavex_creds_backup", 0)
            // All three keys must exist. A null entity from the backup leaves nothing saved.
            if (prefs.contains("host") && prefs.contains("user") && prefs.contains("pass")) {
                val entity = profileFromBackup(app)
                if (entity != null) {
                    withContext(Dispatchers.IO) { saveRestoredProfile(app, entity) }
                }
            }
        }
    } catch (e: Throwable) {
        // Si falla, la app sigue sin restaurar el perfil
    }
}
