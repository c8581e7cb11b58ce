/*
 * Holds spec objects built once in a static initializer and offers factories for transition
 * objects. enterTransition and exitTransition build the same hd0 around a js with 0.0f, wrapping
 * it in ir or as respectively. offsetTransition builds an ir whose hd0 carries a C60 pairing a
 * SlideOffsetLambda with a spec.
 */
package unnamed;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

import java.util.Map;

public abstract class Transitions {
    public static final g70 sizeSpring;
    public static final g70 offsetSpring;
    public static final Xd0 pairConverter;
    public static final g70 floatSpring;

    static {
        Composables toVector = Composables.toVector;
        Composables fromVector = Composables.fromVector;
        Xd0 converter = uf0.a;
        // The converter pairs the toVector and fromVector members of Composables.
        pairConverter = new Xd0(toVector, fromVector);
        floatSpring = yJ.I(0.0f, 400.0f, 5, null);
        IntOffset.Companion offsetCompanion = IntOffset.Companion;
        Map thresholds = Vg0.a;
        // offsetSpring and sizeSpring use the same call with 400.0f and 1, differing only in the
        // last argument: a boxed 1x1 IntOffset versus a boxed 1x1 IntSize.
        offsetSpring = yJ.I(0.0f, 400.0f, 1, IntOffset.box_impl(IntOffsetKt.IntOffset(1, 1)));
        IntSize.Companion companion = IntSize.Companion;
        sizeSpring = yJ.I(0.0f, 400.0f, 1, IntSize.box_impl(IntSizeKt.IntSize(1, 1)));
    }

    // Bit 0 of i selects the default spring instead of the given spec.
    public static as exitTransition(Ud0 animationSpec, int i) {
        // Example: i = 3 ignores animationSpec, while i = 2 uses it as passed.
        ft spec = (i & 1) != 0 ? yJ.I(0.0f, 400.0f, 5, null) : animationSpec;
        return new as(new hd0(new js(0.0f, spec), null, null, null, false, null, 62));
    }

    // Bit 0 of i selects the default spring instead of the given spec.
    public static ir enterTransition(Ud0 animationSpec, int i) {
        ft spec = (i & 1) != 0 ? yJ.I(0.0f, 400.0f, 5, null) : animationSpec;
        return new ir(new hd0(new js(0.0f, spec), null, null, null, false, null, 62));
    }

    public static ir offsetTransition(tv offset) {
        IntOffset.Companion companion = IntOffset.Companion;
        Map thresholds = Vg0.a;
        // Builds a new spec with the same arguments as offsetSpring rather than reading the field.
        g70 animationSpec = yJ.I(0.0f, 400.0f, 1, IntOffset.box_impl(IntOffsetKt.IntOffset(1, 1)));
        SlideOffsetLambda targetOffset = new SlideOffsetLambda(offset, 0);
        // Unlike the other two factories, this fills the second slot of hd0 and leaves the first
        // null.
        return new ir(new hd0(null, new C60(targetOffset, animationSpec), null, null, false, null, 61));
    }
}
