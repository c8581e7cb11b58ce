package unnamed;

import androidx.compose.ui.layout.Placeable;

/**
 * A placement block that places nothing. The shared INSTANCE takes one argument, the placement
 * scope.
 */
public final class EmptyPlacementBlock extends IC implements tv {
    public static final EmptyPlacementBlock INSTANCE = new EmptyPlacementBlock(1);

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        return Ne0.a;
    }

    public EmptyPlacementBlock(int arity) {
        super(arity);
    }
}
