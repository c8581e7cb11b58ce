/*
 * Walks a view tree limited to views recorded in viewMap, visiting a group's children from last to
 * first before the view itself, then reading the listener list stored under the view's
 * unhandled-key tag.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

// Helper class for finding which View should handle an unhandled key event.
public final class UnhandledKeyFinder {
   public static final ArrayList pool = new ArrayList<>();
   public WeakHashMap viewMap;
   public SparseArray tagMap;
   public WeakReference ownerRef;

   /**
    * Returns null at once when viewMap is null or lacks view, so subtrees outside the map are
    * never searched; a non-null result from any child stops the search.
    */
   public final View findKeyTarget(View view) {
      WeakHashMap viewMap = this.viewMap;
      if (viewMap == null || !viewMap.containsKey(view)) {
         return null;
      }
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;

         // Counting down tries the child added last, drawn on top, first.
         for(int i = group.getChildCount() - 1; i >= 0; --i) {
            View target = this.findKeyTarget(group.getChildAt(i));
            if (target != null) {
               return target;
            }
         }
      }

      ArrayList listeners = (ArrayList)view.getTag(R.id.tag_unhandled_key_listeners);
      if (listeners != null) {
         // Only the most recently added listener in the tag list is taken.
         int last = listeners.size() - 1;
         if (last >= 0) {
            androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat listener = (androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(last);
            throw null;
         }
      }

      return null;
   }
}
