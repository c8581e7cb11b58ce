/*
 * Compose measure policy, shared through the single INSTANCE. Its measure step ignores its
 * children and passes the incoming maximum width and height, together with NoPlaceables.EMPTY, to
 * MeasureScope.s. All four intrinsic-size queries are forwarded to IntrinsicMeasureHelper with
 * this policy passed along, so every intrinsic answer comes from that helper and not from this
 * class.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

public final class EmptyMeasurePolicy implements MeasurePolicy {
   public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

   @Override
   public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
      return IntrinsicMeasureHelper.measureMaximumHeight(this, intrinsicMeasureScope, list, i);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
      return IntrinsicMeasureHelper.measureMaximumWidth(this, intrinsicMeasureScope, list, i);
   }

   @Override
   public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long j) {
      // The long j packs the Constraints. For example, a parent offering at most 300 by 200 yields
      // the pair 300 and 200 here. The children list is never read, so no child is measured.
      return MeasureScope.s(measureScope, Constraints.getMaxWidth_impl(j), Constraints.getMaxHeight_impl(j), null, NoPlaceables.EMPTY, 4, null);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
      return IntrinsicMeasureHelper.measureMinimumHeight(this, intrinsicMeasureScope, list, i);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
      return IntrinsicMeasureHelper.measureMinimumWidth(this, intrinsicMeasureScope, list, i);
   }
}
