/*
 * Refreshes the active profile's account details by re-authenticating against its stored host, and
 * any thrown error becomes a failed Result. Null server fields keep the stored values. The profile
 * is saved, set as the repository's active profile and passed to ProfileUpdates.onProfileUpdated
 * only when one of the four fields differs; a failure in that last call is ignored.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.data.local.ProfileEntity

internal class ProfileRefresher(private val repository: ContentRepository) {
    suspend fun refresh(): Result<ProfileEntity> = runCatching {
        val current = repository.database.profileDao().getActive() ?: error("No hay perfil activo")
        val info = repository.xtreamApi.authenticate(UrlUtils.normalizeHost(current.host), current.username, current.password)
        val userInfo = info.user_info
        // A missing user info, or any auth value other than 1, fails the refresh.
        if (userInfo == null || userInfo.auth != 1) { error("Servidor rechazó las credenciales") }
        val refreshed = current.copy(
            expDate = userInfo.exp_date ?: current.expDate,
            status = userInfo.status ?: current.status,
            maxConnections = userInfo.max_connections ?: current.maxConnections,
            activeConnections = userInfo.active_cons ?: current.activeConnections
        )
        // With nothing changed, the copy is returned without touching the database.
        if (refreshed.expDate == current.expDate && refreshed.status == current.status && refreshed.maxConnections == current.maxConnections && refreshed.activeConnections == current.activeConnections) {
            refreshed
        } else {
            repository.database.profileDao().insert(refreshed)
            repository.activeProfile = refreshed
            runCatching { ProfileUpdates.onProfileUpdated(VelvaVexApp.instance, refreshed) }
            refreshed
        }
    }
}
