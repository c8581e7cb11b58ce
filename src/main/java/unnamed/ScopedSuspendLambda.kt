/*
 * Calls LayoutHelper.setRefreshing with the owner, the scheduler and a fixed 1.
 */
package unnamed

class ScopedSuspendLambda(
    private val owner: LayoutHelper,
    private val params: Scheduler,
) {
    suspend fun run() = LayoutHelper.setRefreshing(owner, params, 1)
}
