/*
 * Routes a ShareCommand by its ordinal: 0 collects upstream into the callback holder, 2 pushes or
 * clears a value, and any other ordinal is ignored.
 */
package unnamed

class ActionDispatchLambda(
    private val upstream: Flow2,
    callback: SharedValueHolderImpl,
    private val value: Any?
) : suspend (ShareCommand) -> Unit {
    private val callback: SharedValueHolder = callback

    override suspend fun invoke(f: ShareCommand) {
        val ordinal: Int = f.ordinal
        if (ordinal == 0) {
            this.upstream.collect(this.callback)
            return
        }
        if (ordinal != 2) {
            return
        }
        // Compared by identity with the NO_VALUE sentinel; on a match the holder is reset rather
        // than handed the sentinel itself.
        if (this.value === CoroutineSymbols.NO_VALUE) {
            this.callback.resetValue()
        } else {
            this.callback.emitValue(this.value)
        }
    }
}
