package unnamed

class FlowCollectCoroutine(
    private val collector: StateFlowHolder,
    private val flowCollector: InputCollector,
) : suspend (Any?, Any?) -> Unit {
    /**
     * Both arguments are ignored; every call forwards the holder's current value.
     */
    override suspend fun invoke(first: Any?, second: Any?) {
        val searchSource = collector.value
        flowCollector.invoke(searchSource)
    }
}

class FallbackSearchSourceCoroutine : suspend (FlowCollector2, Array<SearchSource>) -> Unit {
    // Emits the first source that is not the unspecified one, or the unspecified one if all are.
    override suspend fun invoke(collector: FlowCollector2, default: Array<SearchSource>) {
        // For example [Unspecified, A, B] emits A, and an empty array emits Unspecified.
        val firstNonDefaultSource =
            default.firstOrNull { source: SearchSource ->
                source != SearchSourceDefaults.Unspecified
            } ?: SearchSourceDefaults.Unspecified
        collector.emit(firstNonDefaultSource)
    }
}
