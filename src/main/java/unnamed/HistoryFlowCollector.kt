/*
 * Transforms values from the content repository before forwarding them. In profile mode the value
 * is stored as the repository's active profile first. In the other mode each history entry gets a
 * grouping key, and only the first entry per key, in list order, is kept.
 */
package unnamed

import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

// Mode 0 records the active profile; any other mode keeps the first ten distinct watch history entries.
class HistoryFlowCollector(
    val downstream: FlowCollector<Any?>,
    val repository: ContentRepository,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value of any other type makes this cast throw ClassCastException.
                val profile = value as ProfileEntity
                repository.activeProfile = profile
                downstream.emit(profile)
            }
            else -> {
                val linkedHashSet = LinkedHashSet<String>()
                val arrayList = ArrayList<WatchHistoryEntity>()
                for (item in value as List<*>) {
                    val watchHistoryEntity = item as WatchHistoryEntity
                    val str: String
                    // The prefixes keep a stream id from colliding with a series id of the same
                    // number.
                    if (watchHistoryEntity.type != "EPISODE") {
                        str = "v:" + watchHistoryEntity.streamId
                    } else if (watchHistoryEntity.seriesId != null) {
                        str = "s:" + watchHistoryEntity.seriesId
                    } else {
                        // Episodes without a series id are grouped by their name with the season/episode suffix removed.
                        val name = watchHistoryEntity.name
                        // For example, "Show S01E02 Pilot" loses " S01E02 Pilot", giving the key
                        // "n:show".
                        val trimmed = Pattern.compile("\\s*[STst]\\d{1,3}\\s*[EeXx]\\d{1,4}.*$")
                            .matcher(name).replaceAll("").trim()
                        var str2 = trimmed.lowercase(Locale.ROOT)
                        // A name that starts with the marker, such as "S01E01", strips to blank,
                        // so the full lowercased name is used.
                        if (str2.isBlank()) {
                            str2 = name.lowercase(Locale.ROOT)
                        }
                        str = "n:$str2"
                    }
                    // add returns false for a key already seen, so the earliest entry wins.
                    if (linkedHashSet.add(str)) {
                        arrayList.add(watchHistoryEntity)
                    }
                }
                // take returns fewer items, or an empty list, when fewer unique keys exist.
                downstream.emit(arrayList.take(10))
            }
        }
    }
}
