/*
 * Function object that maps a key to the IntSize held in the State stored for it in the SizeState
 * map, boxed; keys with no entry yield a zero size instead of null.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.unit.IntSize;

public final class IntSizeLookup extends LambdaBase implements SingleArgFunction {
    public final SizeState state;

    public IntSizeLookup(SizeState sizeState) {
        super(1);
        this.state = sizeState;
    }

    @Override
    public final Object invoke(Object obj) {
        State state = (State) this.state.map.get(obj);
        if (state != null) {
            return IntSize.box_impl(((IntSize) state.getValue()).unbox_impl());
        }
        return IntSize.box_impl(IntSize.Companion.getZero_YbymL2g());
    }
}
