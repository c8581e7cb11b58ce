/*
 * Creates three new prefetch slots and runs a prefetch action over them on the prefetcher's
 * executor.
 */
package unnamed

suspend fun ContentPrefetchTask(ps: PrefetchLoadState) {
    val s0 = PrefetchSlot()
    val s1 = PrefetchSlot()
    val s2 = PrefetchSlot()
    PrefetchExecutor.execute(ps.prefetcher.executor, PrefetchAction(s0, s1, s2, ps, 2))
}
