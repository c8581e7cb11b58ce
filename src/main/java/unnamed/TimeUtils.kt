/*
 * Formats a millisecond duration as clock text; negatives clamp to zero, e.g. 3725000 gives
 * "1:02:05", 65000 gives "01:05" and -5 gives "00:00".
 */
package unnamed

import java.util.Locale

/** Playback positions and durations as clock text: "H:MM:SS" from one hour up, else "MM:SS". */
object TimeUtils {
    @JvmStatic
    fun formatTime(ms: Long): String {
        val total = ms.coerceAtLeast(0L) / 1000L
        val h = total / 3600L
        val m = (total % 3600L) / 60L
        val s = total % 60L
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }
}
