/*
 * Rewrites the credentials backup from the refreshed profile each time the account refresh reports
 * new values for the active profile.
 */
package unnamed

import android.content.Context
import com.velvavex.smarters.data.local.ProfileEntity

/** Told when the account refresh stored new values for the active profile. */
object ProfileUpdates {
    /** Keeps the credentials backup in step with the refreshed profile. */
    fun onProfileUpdated(context: Context, profile: ProfileEntity) {
        writeCredentialsBackup(context, profile)
    }
}
