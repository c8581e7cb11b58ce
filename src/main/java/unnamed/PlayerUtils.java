/*
 * getPlaybackError returns the ExoPlayer's current player error, which is null when the player has
 * none.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;

public abstract class PlayerUtils {
    public static PlaybackException getPlaybackError(ExoPlayer exoPlayer) {
        return exoPlayer.getPlayerError();
    }

    public static Renderer getRenderer(ExoPlayer exoPlayer, int i) {
        return null;
    }
}
