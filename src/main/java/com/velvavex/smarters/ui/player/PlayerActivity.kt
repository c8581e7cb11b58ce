/*
 * Opens a full-screen player that keeps the screen on, reads the stream to play from the intent's
 * extras and hands them to PlayerScreen. onCreate sets up the window first, then checks the URL,
 * then reads the other extras; a missing or blank URL finishes the activity before any content is
 * set. Picture-in-picture runs in a loop: PlayerScreen's callback calls enterPip, the system
 * reports the change through onPictureInPictureModeChanged, and that writes inPipMode, which
 * PlayerScreen receives. The launching side must put its values under the companion's EXTRA_ keys.
 */
package com.velvavex.smarters.ui.player

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.velvavex.smarters.data.model.StreamType
import unnamed.PlayerScreen

/**
 * Full-screen player: plays the stream the intent names (see unnamed.PlayerLauncher) with
 * PlayerScreen; "PiP" in the controls enters picture-in-picture, leaving finishes the activity.
 */
class PlayerActivity : ComponentActivity() {
    /**
     * Compose state rather than a plain Boolean: reading inPipMode.value inside setContent
     * subscribes the composition, so each change recomposes PlayerScreen with the new flag.
     */
    private val inPipMode = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Content is drawn behind the system bars, which are then hidden; a swipe shows them only
        // briefly before they hide again.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // extras is the Intent itself, so every read below goes through the Intent's typed
        // getters.
        val extras = intent
        val url = extras.getStringExtra(EXTRA_URL)
        // Returning right after finish keeps setContent from ever running without a URL.
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        // Any name that is not a StreamType constant, including the empty string used for a
        // missing extra, makes valueOf throw, and the type falls back to LIVE.
        val type = runCatching { StreamType.valueOf(extras.getStringExtra(EXTRA_TYPE) ?: "") }.getOrDefault(StreamType.LIVE)
        // getIntExtra cannot tell an absent key from a stored 0, so hasExtra decides; an absent
        // series, season or episode reaches PlayerScreen as null, while the stream id above
        // defaults to 0.
        fun optInt(key: String): Int? = if (extras.hasExtra(key)) extras.getIntExtra(key, 0) else null
        setContent {
            // The arguments are positional, so their order must match PlayerScreen's parameters;
            // the close callback finishes the activity.
            PlayerScreen(
                url, extras.getStringExtra(EXTRA_NAME) ?: "", extras.getStringExtra(EXTRA_ICON), extras.getIntExtra(EXTRA_STREAM_ID, 0), type,
                extras.getLongExtra(EXTRA_START_POSITION, 0L), extras.getStringExtra(EXTRA_EPISODE_ID), optInt(EXTRA_SERIES_ID),
                optInt(EXTRA_SEASON), optInt(EXTRA_EPISODE), extras.getStringExtra(EXTRA_CATEGORY_ID),
                { finish() }, { enterPip() }, inPipMode.value
            )
        }
    }

    private fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 the call is skipped, and runCatching drops any exception the system
            // throws when it refuses the switch. The window ratio is always 16:9, whatever the
            // video's shape.
            runCatching { enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()) }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPipMode.value = isInPictureInPictureMode
    }

    companion object {
        /**
         * These key strings are shared with whatever builds the intent; renaming one makes that
         * extra arrive as missing.
         */
        const val EXTRA_URL = "stream_url"
        const val EXTRA_NAME = "stream_name"
        const val EXTRA_ICON = "stream_icon"
        const val EXTRA_STREAM_ID = "stream_id"
        const val EXTRA_TYPE = "stream_type"
        const val EXTRA_START_POSITION = "start_position_ms"
        const val EXTRA_EPISODE_ID = "episode_id"
        const val EXTRA_SERIES_ID = "series_id"
        const val EXTRA_SEASON = "season_number"
        const val EXTRA_EPISODE = "episode_number"
        const val EXTRA_CATEGORY_ID = "category_id"
    }
}
