/*
 * Runnable that calls b() on the ActionBarOverlayLayout and then starts an animation on its h,
 * storing the result in A with B as listener. Mode 0 moves h to translationY 0, and any other mode
 * moves it up by its full height.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayBarAnimator implements Runnable {
   public final int mode;
   public final ActionBarOverlayLayout layout;

   public OverlayBarAnimator(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
      this.mode = i;
      this.layout = actionBarOverlayLayout;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0:
            ActionBarOverlayLayout showLayout = this.layout;
            showLayout.b();
            showLayout.A = showLayout.h.animate().translationY(0.0F).setListener(showLayout.B);
            break;

         default:
            ActionBarOverlayLayout hideLayout = this.layout;
            hideLayout.b();
            // The offset uses h's height at the moment run executes. For example, a height of 56
            // gives a target of -56.
            hideLayout.A = hideLayout.h.animate().translationY(-hideLayout.h.getHeight()).setListener(hideLayout.B);
      }

   }
}
