/*
 * Placement lambda that centres one placeable within a container of the given size.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt
import kotlin.jvm.internal.Lambda as LambdaBase
import kotlin.Function1 as KeyEventHandler3

class CenteredPlacement(
    private val containerWidth: Int,
    private val containerHeight: Int,
    private val placeable: Placeable
) : LambdaBase<Unit>(1),
    KeyEventHandler3<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        // Example: width 100 with a 41-wide child gives 59 / 2f = 29.5, rounded to 30.
        val x = ((containerWidth - placeable.width) / 2f).roundToInt()
        val y = ((containerHeight - placeable.height) / 2f).roundToInt()
        with(scope) { placeable.place(x, y) }
    }
}
