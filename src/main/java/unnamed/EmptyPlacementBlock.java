/*
 * Placement callback that takes a Placeable.PlacementScope, places nothing and returns Unit, with
 * the shared INSTANCE serving every caller.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyPlacementBlock extends Lambda implements Function1 {
    public static final EmptyPlacementBlock INSTANCE = new EmptyPlacementBlock(1);

    @Override
    public final Object invoke(Object obj) {
        // The cast still checks the argument type, so a non-PlacementScope argument throws
        // ClassCastException.
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        return Unit.INSTANCE;
    }

    public EmptyPlacementBlock(int arity) {
        super(arity);
    }
}
