/*
 * Thin static wrappers over platform APIs: three set a MediaParser boolean parameter to true, one
 * builds a route discovery preference without active scanning, and one lists historical process
 * exit reasons. The one named noOp has an empty body.
 */
package unnamed;

import android.app.ActivityManager;
import android.media.MediaParser;
import android.media.RouteDiscoveryPreference;

import java.util.List;

public abstract class MediaParserUtils {
    public static void disableMatroskaCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", true);
    }

    public static void exposeChunkIndexAsFormat(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", true);
    }

    public static void exposeDummySeekMap(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", true);
    }

    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(List<String> enabledRouteTypeFlags) {
        return new RouteDiscoveryPreference.Builder(enabledRouteTypeFlags, false);
    }

    public static void noOp() {}

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, and a pid and maximum of 0 ask for every
        // recorded reason.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
