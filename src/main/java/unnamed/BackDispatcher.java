/*
 * Holds one shared instance that returns a given activity's OnBackInvokedDispatcher, where
 * back-navigation callbacks are registered.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public final class BackDispatcher {
    public static final BackDispatcher INSTANCE = new BackDispatcher();

    public final OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
