/*
 * Turns a video JSON object into a comparable key for one of three sort orders.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * Sort keys for TMDB videos, smallest first: kind 25 puts official videos first, kind 26 puts
 * "Trailer" before "Teaser", kind 27 puts larger sizes (resolution) first.
 */
public final class IndexedSelector implements Function1<JSONObject, Comparable<?>> {
    public final int kind;

    public IndexedSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Comparable<?> invoke(JSONObject video) {
        switch (this.kind) {
            case 25:
                // false sorts before true, so official videos come first.
                return !video.optBoolean("official");
            case 26:
                return !"Trailer".equalsIgnoreCase(video.optString("type"));
            default:
                // Every kind other than 25 and 26 lands here. Negating the size puts larger sizes
                // first: 1080 gives -1080, ahead of 720's -720, and a missing size reads as 0 and
                // sorts last.
                return -video.optInt("size");
        }
    }
}
