/*
 * Reports, from a suspend call, whether the profile DAO's getActive() returns a non-null row.
 */
package unnamed

import com.velvavex.smarters.VelvaVexApp
import kotlinx.coroutines.CoroutineScope

class ActiveProfileQuery(private val app: VelvaVexApp) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        app.database.profileDao().getActive() != null
}
