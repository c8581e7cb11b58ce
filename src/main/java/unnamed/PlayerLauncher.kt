/*
 * Turns a stream's details and resume point into PlayerActivity extras and starts that activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velvavex.smarters.data.model.StreamType
import com.velvavex.smarters.ui.player.PlayerActivity

/** Opens the player (PlayerActivity) on a stream: what to play and where to resume. */
object PlayerLauncher {
    /** [defaults] is the callers' default-argument mask (2048 = no category); it carries nothing else. */
    @JvmStatic
    fun launch(
        context: Context, url: String, name: String, icon: String?, streamId: Int, type: StreamType,
        startPositionMs: Long = 0L, episodeId: String? = null, seriesId: Int? = null, season: Int? = null,
        episode: Int? = null, categoryId: String? = null, defaults: Int = 0
    ) {
        // Nullable strings such as icon, episodeId and categoryId are put even when null, and the
        // stream type travels as its enum name.
        val intent = Intent(context, PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_URL, url)
            .putExtra(PlayerActivity.EXTRA_NAME, name)
            .putExtra(PlayerActivity.EXTRA_ICON, icon)
            .putExtra(PlayerActivity.EXTRA_STREAM_ID, streamId)
            .putExtra(PlayerActivity.EXTRA_TYPE, type.name)
            .putExtra(PlayerActivity.EXTRA_START_POSITION, startPositionMs)
            .putExtra(PlayerActivity.EXTRA_EPISODE_ID, episodeId)
            .putExtra(PlayerActivity.EXTRA_CATEGORY_ID, categoryId)
        // The three numeric episode extras are added only when non-null, so the activity finds
        // them missing rather than holding some default.
        seriesId?.let { intent.putExtra(PlayerActivity.EXTRA_SERIES_ID, it) }
        season?.let { intent.putExtra(PlayerActivity.EXTRA_SEASON, it) }
        episode?.let { intent.putExtra(PlayerActivity.EXTRA_EPISODE, it) }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
