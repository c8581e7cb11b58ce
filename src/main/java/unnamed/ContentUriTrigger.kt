/*
 * Pairs a content Uri with an isDescendant flag, and defines equality and hashing over both
 * fields.
 */
package unnamed

import android.net.Uri

public class ContentUriTrigger(
    val uri: Uri,
    val isDescendant: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // ContentUriTrigger.
        if (other?.javaClass != ContentUriTrigger::class.java) return false

        other as ContentUriTrigger

        if (uri != other.uri) return false
        return isDescendant == other.isDescendant
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + isDescendant.hashCode()
        return result
    }
}
