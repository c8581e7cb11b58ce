/*
 * A placement block that places the captured `placeable` at offset (0, 0) of the given placement
 * scope.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda as LambdaBase

class PlaceableLambda(
    private val placeable: Placeable,
) : LambdaBase<Any>(1), Function1<Any?, Any> {

    override fun invoke(o: Any?): Any {
        with(o as Placeable.PlacementScope) {
            placeable.place(0, 0)
        }
        return Unit
    }
}
