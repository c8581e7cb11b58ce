/*
 * Text is lowercased before NFD decomposition and the removal of every run of non-spacing marks;
 * e.g. "Ñandú" becomes "nandu".
 */
package unnamed

import java.text.Normalizer

/**
 * Folds a title or query into the form search compares: lowercase, accents split off (NFD) and
 * dropped, so "Película" and "pelicula" are equal.
 */
object TextNormalizer {
    private val marks = "\\p{Mn}+".toRegex()

    @JvmStatic
    fun normalize(text: String): String =
        Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(marks, "")
}
