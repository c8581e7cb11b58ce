/*
 * Returns an empty list whatever media period and list are passed in.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class MediaPeriodTracks {
    public static List emptyTrackGroups(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }
}
