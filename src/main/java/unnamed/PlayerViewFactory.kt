/*
 * Supplies the callbacks around one ExoPlayer shown in a PlayerView: inflating the view from a
 * layout resource, rebinding the player to an existing view, and seeking to an absolute or
 * relative position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.velvavex.smarters.R

// `action` selects the callback: 0 creates the view, 1 binds it, 2 seeks to a position, otherwise seeks by an offset.
class PlayerViewFactory(val player: ExoPlayer, val action: Int) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any = when (action) {
        0 -> (LayoutInflater.from(arg as Context).inflate(R.layout.view_multiview_player, null, false) as PlayerView).apply {
            player = this@PlayerViewFactory.player
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            setBackgroundColor(android.graphics.Color.BLACK)
            setKeepContentOnPlayerReset(true)
            setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
        1 -> {
            (arg as PlayerView).player = player
            Unit
        }
        2 -> {
            player.seekTo(arg as Long)
            Unit
        }
        else -> {
            // For a relative seek the offset is added to the current position and clamped at 0, so
            // a position of 3000 ms with an offset of -5000 seeks to 0.
            player.seekTo((player.currentPosition + arg as Long).coerceAtLeast(0L))
            Unit
        }
    }
}
