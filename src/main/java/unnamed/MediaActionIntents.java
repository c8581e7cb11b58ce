/*
 * Builds a media action PendingIntent for a session by delegating to the given ActionFactory with
 * the fixed long argument 3.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSession;

public abstract class MediaActionIntents {
    public static PendingIntent createActionIntent(MediaNotification.ActionFactory actionFactory, MediaSession mediaSession) {
        return actionFactory.createMediaActionPendingIntent(mediaSession, 3L);
    }
}
