/*
 * Implements many one-argument functions in one class, with caseId choosing the behavior:
 * converting IntSize, Offset, Size and Rect to and from plain float pairs or quads, wrapping and
 * unwrapping an int, stepping from a View to its parent View, reading an owner object from a view
 * tag, taking a simple class name, or naming an InspectorInfo entry. The shared constants cover
 * cases 0 through 18, and since caseId never changes each one can be reused freely.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.media3.ui.R;

public final class GeometryConverter extends LambdaBase implements OneArgFunction {
   public static final GeometryConverter INT_SIZE_TO_PAIR = new GeometryConverter(1, 0);
   public static final GeometryConverter PAIR_TO_INT_SIZE = new GeometryConverter(1, 1);
   public static final GeometryConverter LIFECYCLE_PARENT_VIEW = new GeometryConverter(1, 10);
   public static final GeometryConverter LIFECYCLE_OWNER_TAG = new GeometryConverter(1, 11);
   public static final GeometryConverter BACK_DISPATCHER_PARENT_VIEW = new GeometryConverter(1, 12);
   public static final GeometryConverter BACK_DISPATCHER_OWNER_TAG = new GeometryConverter(1, 13);
   public static final GeometryConverter SAVED_STATE_PARENT_VIEW = new GeometryConverter(1, 14);
   public static final GeometryConverter SAVED_STATE_OWNER_TAG = new GeometryConverter(1, 15);
   public static final GeometryConverter VIEW_MODEL_PARENT_VIEW = new GeometryConverter(1, 16);
   public static final GeometryConverter VIEW_MODEL_STORE_OWNER_TAG = new GeometryConverter(1, 17);
   public static final GeometryConverter SIMPLE_CLASS_NAME = new GeometryConverter(1, 18);
   public static final GeometryConverter INT_TO_WRAPPER = new GeometryConverter(1, 2);
   public static final GeometryConverter WRAPPER_TO_INT = new GeometryConverter(1, 3);
   public static final GeometryConverter OFFSET_TO_PAIR = new GeometryConverter(1, 4);
   public static final GeometryConverter PAIR_TO_OFFSET = new GeometryConverter(1, 5);
   public static final GeometryConverter RECT_TO_QUAD = new GeometryConverter(1, 6);
   public static final GeometryConverter QUAD_TO_RECT = new GeometryConverter(1, 7);
   public static final GeometryConverter SIZE_TO_PAIR = new GeometryConverter(1, 8);
   public static final GeometryConverter PAIR_TO_SIZE = new GeometryConverter(1, 9);
   /**
    * Fixed at construction; every invoke switches on it, so an instance always performs the same
    * conversion.
    */
   public final int caseId;

   public GeometryConverter(int arity, int caseId) {
      super(arity);
      this.caseId = caseId;
   }

   // Each instance performs the single conversion selected by caseId.
   @Override
   public final Object invoke(Object value) {
      switch (this.caseId) {
         case 0: {
            long packed = ((IntSize)value).unbox_impl();
            return new FloatPair(IntSize.getWidth_impl(packed), IntSize.getHeight_impl(packed));
         }
         case 1: {
            FloatPair pair = (FloatPair)value;
            // Rounds each float to the nearest int and clamps negatives to zero, so the pair
            // (12.6, -3.2) becomes IntSize(13, 0).
            int width = Math.round(pair.first);
            int clampedWidth = width < 0 ? 0 : width;
            int height = Math.round(pair.second);
            return IntSize.box_impl(IntSizeKt.IntSize(clampedWidth, height >= 0 ? height : 0));
         }
         case 2: {
            // Accepts any Number and keeps only its int part before wrapping.
            int intValue = ((Number)value).intValue();
            return new IntWrapper(intValue);
         }
         case 3:
            // Narrows the wrapper's value to int, the inverse of case 2.
            return (int)((IntWrapper)value).value;
         case 4: {
            // Unpacks the Offset into x and y floats; case 5 packs them back, so a round trip
            // keeps both coordinates.
            long packed = ((Offset)value).unbox_impl();
            return new FloatPair(Offset.getX_impl(packed), Offset.getY_impl(packed));
         }
         case 5: {
            FloatPair pair = (FloatPair)value;
            return Offset.box_impl(OffsetKt.Offset(pair.first, pair.second));
         }
         case 6: {
            Rect rect = (Rect)value;
            // Quad order is left, top, right, bottom, and case 7 reads it back in the same order,
            // so the two cases must change together.
            return new FloatQuad(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
         }
         case 7: {
            FloatQuad quad = (FloatQuad)value;
            return new Rect(quad.first, quad.second, quad.third, quad.fourth);
         }
         case 8: {
            long packed = ((Size)value).unbox_impl();
            return new FloatPair(Size.getWidth_impl(packed), Size.getHeight_impl(packed));
         }
         case 9: {
            FloatPair pair = (FloatPair)value;
            return Size.box_impl(SizeKt.Size(pair.first, pair.second));
         }
         case 10: {
            // Cases 10, 12, 14 and 16 are identical: they return the parent only when it is itself
            // a View, and null otherwise, such as for a non-View ViewParent at the top of the
            // hierarchy.
            ViewParent parent = ((View)value).getParent();
            return parent instanceof View ? (View)parent : null;
         }
         case 11: {
            // Returns the tag under the lifecycle owner id only if it is a LifecycleOwnerHolder,
            // so a missing or differently typed tag yields null; cases 13, 15 and 17 do the same
            // for their own ids and holder types.
            Object tag = ((View)value).getTag(R.id.view_tree_lifecycle_owner);
            return tag instanceof LifecycleOwnerHolder ? (LifecycleOwnerHolder)tag : null;
         }
         case 12: {
            ViewParent parent = ((View)value).getParent();
            return parent instanceof View ? (View)parent : null;
         }
         case 13: {
            Object tag = ((View)value).getTag(com.velvavex.smarters.R.id.view_tree_on_back_pressed_dispatcher_owner);
            return tag instanceof BackDispatcherOwnerHolder ? (BackDispatcherOwnerHolder)tag : null;
         }
         case 14: {
            ViewParent parent = ((View)value).getParent();
            return parent instanceof View ? (View)parent : null;
         }
         case 15: {
            Object tag = ((View)value).getTag(com.velvavex.smarters.R.id.view_tree_saved_state_registry_owner);
            return tag instanceof SavedStateOwnerHolder ? (SavedStateOwnerHolder)tag : null;
         }
         case 16: {
            ViewParent parent = ((View)value).getParent();
            return parent instanceof View ? (View)parent : null;
         }
         case 17: {
            Object tag = ((View)value).getTag(com.velvavex.smarters.R.id.view_tree_view_model_store_owner);
            return tag instanceof ViewModelStoreOwnerHolder ? (ViewModelStoreOwnerHolder)tag : null;
         }
         case 18:
            // Uses the runtime class, so a subclass reports its own name rather than NamedNode.
            return ((NamedNode)value).getClass().getSimpleName();
         // Cases 19, 20 and the default set a name on the inspector info and return the unit
         // value; any caseId above 20 falls to the default and names the entry imePadding.
         case 19:
            ((InspectorInfo)value).setName("matchParentSize");
            return UnitValue.INSTANCE;
         case 20:
            ((InspectorInfo)value).setName("focusGroup");
            return UnitValue.INSTANCE;
         default:
            ((InspectorInfo)value).setName("imePadding");
            return UnitValue.INSTANCE;
      }
   }
}
