/*
 * Writes a trailer URL to state: the info's link or YouTube id when usable, else a cached or
 * background TMDB lookup keyed by id or cleaned title and year, else null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.velvavex.smarters.data.model.VodInfo
import com.velvavex.smarters.data.model.XtreamVodStream
import java.util.regex.Pattern
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun resolveTrailerUrl(
    info: VodInfo?,
    stream: XtreamVodStream,
    state: MutableState<String?>,
) {
    val trailer = info?.youtube_trailer
    // Surrounding quotes are stripped so "603" parses to 603, and non-numeric ids become null.
    val tmdbId = info?.tmdb_id?.toString()?.trim('"')?.toIntOrNull()
    val name = stream.name
    val releaseDate = info?.releasedate
    val year = releaseDate?.take(4)
    // A value that neither starts with http nor is exactly 11 id characters is dropped and falls
    // through to the lookup.
    val trailerUrl = trailer?.trim()?.takeUnless { it.isBlank() }?.let { t ->
        if (t.startsWith("http", ignoreCase = true)) {
            t
        } else if (Pattern.compile("[A-Za-z0-9_-]{11}").matcher(t).matches()) {
            // a bare YouTube video id
            "https://www.youtube.com/watch?v=$t"
        } else {
            null
        }
    }
    val resolved = when {
        trailerUrl != null -> trailerUrl
        "YOUR_TMDB_API_KEY".isBlank() -> null
        else -> {
            // lookups are cached per movie and year; keys that already missed are not retried
            val key = "movie:" + (tmdbId ?: TmdbClient.cleanTitle(name)) + ":" + (year ?: "")
            // A TMDB id of 603 with year 1999 gives movie:603:1999, and with no year the key ends
            // in a colon.
            TmdbClient.cache[key] ?: if (!TmdbClient.missedKeys.contains(key)) {
                withContext(Dispatchers.IO, TrailerLookup(name, key, false, tmdbId, year))
            } else {
                null
            }
        }
    }
    state.value = resolved
}
