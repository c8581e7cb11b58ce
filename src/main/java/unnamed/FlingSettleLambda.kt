package unnamed

import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the fling for [velocity] along the scroll orientation, through the overscroll
 * effect when there is one and the content can scroll.
 */
class FlingSettleLambda(
    @JvmField val state: FlingOwner,
    @JvmField val velocity: Velocity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val logic: ScrollingLogic = state.scrollingLogic
        // Keep only the velocity component along the scroll orientation.
        val singleAxisVelocity = if (logic.orientation == Orientation2.Horizontal) {
            velocity.copy(y = 0.0f)
        } else {
            velocity.copy(x = 0.0f)
        }
        val performFling = FlingAnimationLambda(logic)
        val overscroll = logic.overscrollEffect
        // Overscroll applies only when the content can scroll in some direction. Otherwise the
        // fling runs directly.
        if (overscroll != null &&
            (logic.scrollableState.canScrollForward || logic.scrollableState.canScrollBackward)
        ) {
            overscroll.applyToFling(singleAxisVelocity, performFling)
        } else {
            performFling(singleAxisVelocity)
        }
    }
}
