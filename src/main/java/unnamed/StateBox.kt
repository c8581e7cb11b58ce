/*
 * Wraps a value in Compose snapshot state so reads are observable; setValue writes valueState
 * alone, and attach and reset do nothing.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

/**
 * Compose-backed value holder; the second state keeps the initial value.
 */
class StateBox(initialValue: Any?) : ValueHolder() {
    val valueState = mutableStateOf<Any?>(initialValue)
    val shadowState = mutableStateOf<Any?>(initialValue)

    override fun getValue(): Any?   = valueState.value
    override fun getShadowValue(): Any? = shadowState.value
    override fun setValue(v: Any?)    { valueState.value = v }
    override fun attach(job: ActionJob) {}
    override fun reset() {}
}
