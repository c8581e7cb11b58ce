/*
 * Creates one CachedEntry on first use, keeps it in Compose state, and refreshes it on every
 * getOrCreate call. On first use, keySelector runs twice on the parent's current state: one result
 * goes to the SourceTracker, the other is converted by the factory into a reset VectorValue. The
 * tracker is then registered with the parent. Later calls reuse the entry, swap in the new
 * callbacks and update it with the parent's current segment.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class KeyedCache(
    val parent: ActionJob,
    val factory: StateFactory,
    label: String,
) {
    val cachedValue: MutableState<CachedEntry?> = mutableStateOf(null)

    fun getOrCreate(onChanged: (Any) -> Unit, keySelector: (Any) -> Any): CachedEntry {
        var value = cachedValue.value
        if (value == null) {
            val selectorValue = keySelector(parent.currentState.get())
            val derivedStateKey = keySelector(parent.currentState.get())
            // Throws ClassCastException if the factory returns anything but a VectorValue.
            val derivedState = factory.convert(derivedStateKey) as VectorValue
            derivedState.reset()
            val sourceTracker = SourceTracker(parent, selectorValue, derivedState, factory)
            value = CachedEntry(this, sourceTracker, onChanged, keySelector)
            cachedValue.value = value
            parent.trackers.add(sourceTracker)
        }

        value.keySelector = keySelector
        value.onChanged = onChanged
        value.update(parent.currentSegment())
        return value
    }
}
