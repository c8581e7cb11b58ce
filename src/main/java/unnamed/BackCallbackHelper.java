/*
 * Adapts Android's predictive-back API for callers that hold untyped objects. createCallback wraps
 * a Kotlin lambda in an OnBackInvokedCallback through the AndroidX activity helper, and
 * registerCallback and unregisterCallback cast their Object arguments to the dispatcher and
 * callback types before forwarding.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackHelper {
    public static final BackCallbackHelper instance = new BackCallbackHelper();

    public final OnBackInvokedCallback createCallback(final kotlin.jvm.functions.Function0 onBackInvoked) {
        return androidx.activity.OnBackPressedDispatcher.Api33Impl.INSTANCE.createOnBackInvokedCallback(onBackInvoked);
    }

    public final void registerCallback(final Object dispatcher, final int priority, final Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(
                priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(
                (OnBackInvokedCallback) callback);
    }
}
