package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Callable
import androidx.room.RoomDatabase as AppDatabase2
import androidx.room.InvalidationTracker.Observer as InvalidationObserver
import kotlinx.coroutines.channels.Channel

/**
 * Registers [observer] with the database, recomputes [compute] for every signal received
 * from [tables] and sends each result to [onResult]. The observer is removed when the loop ends.
 */
internal suspend fun CoroutineScope.observeTable(
    db: AppDatabase2,
    observer: InvalidationObserver,
    tables: Channel<Unit>,
    compute: Callable<Any>,
    onResult: Channel<Any>
) {
    db.invalidationTracker.addObserver(observer)
    try {
        for (tick in tables) {
            val result = compute.call()
            onResult.send(result)
        }
    } finally {
        // Runs even when the loop is cancelled or compute throws, so the observer never stays
        // registered after this function returns.
        db.invalidationTracker.removeObserver(observer)
    }
}
