/*
 * Converts panel date strings to epoch milliseconds in a shared, replaceable zone, and supplies
 * the formatters for catch-up row labels.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Panel guide dates ("yyyy-MM-dd HH:mm:ss", in the server's zone: the device's until the catch-up
 * service reports server_tz) to epoch ms; 0 when unreadable.
 */
object TimeFormatter {
    /**
     * Volatile, so a zone set on one thread is seen by parses on others.
     */
    @Volatile
    var zone: TimeZone = TimeZone.getDefault()

    @JvmStatic
    fun parse(text: String?): Long {
        if (text.isNullOrBlank()) return 0L
        return try {
            // A new SimpleDateFormat per call, because its instances are not thread-safe;
            // surrounding whitespace is trimmed before parsing.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = zone }.parse(text.trim())?.time ?: 0L
        } catch (_: Exception) {
            0L
        }
    }
}

/** Day and clock labels of the catch-up programme rows. */
object DateFormats {
    /**
     * Both are getters, so every access builds a fresh formatter and callers never share one.
     */
    val day: SimpleDateFormat get() = SimpleDateFormat("EEE dd/MM", Locale("es"))
    val time: SimpleDateFormat get() = SimpleDateFormat("HH:mm", Locale.US)
}
