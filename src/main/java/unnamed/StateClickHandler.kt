/*
 * Value-change callback that writes each received value, of any type, into one Compose
 * MutableState, so composables reading that state recompose.
 */
package unnamed

import androidx.compose.runtime.MutableState

/** A value-change callback that stores the new value in [state]. */
class StateClickHandler(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
