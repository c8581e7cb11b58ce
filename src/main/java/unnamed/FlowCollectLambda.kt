package unnamed

class FlowCollectLambda(private val source: SheetController) {
    /**
     * Runs source.collect() in the caller's coroutine and suspends until it returns.
     */
    suspend fun run() {
        source.collect()
    }
}
