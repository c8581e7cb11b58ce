/*
 * Wraps one DRM session event dispatch as a Runnable so it can be posted and run later; run passes
 * the stored dispatcher and listener to one of four static dispatcher methods chosen by event.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventTask implements Runnable {
   public final int event;
   public final DrmSessionEventListener.EventDispatcher dispatcher;
   public final DrmSessionEventListener listener;

   public DrmEventTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int event) {
      this.event = event;
      this.dispatcher = dispatcher;
      this.listener = listener;
   }

   @Override
   public final void run() {
      // Events 0, 1 and 2 map to f, a and d; any other value, negatives included, falls through to
      // b.
      switch(this.event) {
      case 0:
         DrmSessionEventListener.EventDispatcher.f(this.dispatcher, this.listener);
         break;
      case 1:
         DrmSessionEventListener.EventDispatcher.a(this.dispatcher, this.listener);
         break;
      case 2:
         DrmSessionEventListener.EventDispatcher.d(this.dispatcher, this.listener);
         break;
      default:
         DrmSessionEventListener.EventDispatcher.b(this.dispatcher, this.listener);
      }

   }
}
