/*
 * Static DRM helpers that do no work: restoreKeys and listSessions always throw
 * UnsupportedOperationException, and setPlayerId returns without acting.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.List;

public abstract class DrmUtils {
    public static void restoreKeys(ExoMediaDrm exoMediaDrm, byte[] bArr) {
        throw new UnsupportedOperationException();
    }

    /**
     * Leaves the ExoMediaDrm and the player id untouched.
     */
    public static void setPlayerId(ExoMediaDrm exoMediaDrm, byte[] bArr, PlayerId playerId) {
    }

    public static List listSessions(ExoMediaDrm exoMediaDrm) {
        throw new UnsupportedOperationException();
    }
}
