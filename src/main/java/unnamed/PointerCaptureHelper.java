/*
 * Forwards a pointer-capture change straight to the given window callback and does nothing else.
 */
package unnamed;

import android.view.Window;

public abstract class PointerCaptureHelper {
    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
