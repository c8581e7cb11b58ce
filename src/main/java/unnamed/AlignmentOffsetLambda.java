/*
 * Adapts an Alignment into a two-argument function that takes a boxed IntSize and a
 * LayoutDirection and returns the boxed IntOffset where a zero-sized item lands inside that space.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

public final class AlignmentOffsetLambda extends LambdaBase implements TwoArgFunction {
   public final Alignment alignment;

   public AlignmentOffsetLambda(Alignment alignment) {
      super(2);
      this.alignment = alignment;
   }

   @Override
   public final Object invoke(Object size, Object layoutDirection) {
      long packedSize = ((IntSize)size).unbox_impl();
      LayoutDirection direction = (LayoutDirection)layoutDirection;
      long zero = IntSize.Companion.getZero_YbymL2g();
      // Aligning a zero size within packedSize gives a point in the space: a centered alignment in
      // a 100x50 space yields (50, 25).
      return IntOffset.box_impl(this.alignment.align_KFBX0sM(zero, packedSize, direction));
   }
}
