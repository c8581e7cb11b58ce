/*
 * Wraps a suspend callback that expects a NestedScrollDragHandler so it can be called with a
 * DragSession, pairing each session with the stored FlingState.
 */
package unnamed

class CollectSuspendLambda(
    private val strongFlow: suspend (NestedScrollDragHandler) -> Unit,
    private val flingState: FlingState,
) :
    suspend (DragSession) -> Unit {
    override suspend operator fun invoke(session: DragSession) {
        strongFlow(
            NestedScrollDragHandler(session, flingState)
        )
    }
}
