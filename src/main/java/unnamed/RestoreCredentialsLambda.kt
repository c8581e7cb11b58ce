package unnamed

import android.content.Context
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.ProfileEntity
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

private const val CREDS_BACKUP = "velvavex_creds_backup"

/** True when the database already holds an active profile. */
internal suspend fun hasSavedProfile(app: VelvaVexApp): Boolean = app.database.profileDao().getActive() != null

/** The active profile rebuilt from the credentials backup; null when a value is missing. */
internal fun profileFromBackup(app: VelvaVexApp): ProfileEntity? {
    val prefs = app.getSharedPreferences(CREDS_BACKUP, 0)
    val host = prefs.getString("host", null) ?: return null
    val user = prefs.getString("user", null) ?: return null
    val pass = prefs.getString("pass", null) ?: return null
    return ProfileEntity(name = prefs.getString("name", null) ?: user, host = host, username = user, password = pass, isActive = true)
}

/** Stores the restored profile as the only active one. */
internal suspend fun saveRestoredProfile(app: VelvaVexApp, entity: ProfileEntity) {
    val dao = app.database.profileDao()
    dao.deactivateAll()
    val id = dao.insert(entity)
    app.settings.activeProfile = entity.copy(id = id)
}

/** Writes the signed-in account to the credentials backup (host, user, pass, name). */
internal fun writeCredentialsBackup(context: Context, profile: ProfileEntity) {
    context.getSharedPreferences(CREDS_BACKUP, 0).edit()
        .putString("host", profile.host)
        .putString("user", profile.username)
        .putString("pass", profile.password)
        .putString("name", profile.name)
        .apply()
}

/** Drops the credentials backup (sign-out). */
internal fun clearCredentialsBackup(context: Context) {
    context.getSharedPreferences(CREDS_BACKUP, 0).edit().clear().apply()
}
