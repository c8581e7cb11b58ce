/*
 * Turns the callbacks of a platform Fragment into Lifecycle events for its activity, forwarding
 * each one through ReportFragment only on API levels below 29. Start and resume notify the
 * optional holder before dispatching, and destroy clears the holder after dispatching.
 */
package unnamed;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ReportFragment;

public class LifecycleReportFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    public ReportFragment.ActivityInitializationListener holder;

    static {
        DEFAULT_VALUE = 0;
    }

    public final void dispatch(Lifecycle.Event lifecycleEvent) {
        // On API 29 and later every callback still runs its super call and any holder
        // notification, but dispatch returns without sending anything.
        if (Build.VERSION.SDK_INT < 29) {
            ReportFragment.dispatch$lifecycle_runtime_release(getActivity(), lifecycleEvent);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dispatch(Lifecycle.Event.ON_DESTROY);
        // The holder is dropped only after ON_DESTROY is dispatched, so no later start or resume
        // reaches it.
        this.holder = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dispatch(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReportFragment.ActivityInitializationListener registryHolder = this.holder;
        if (registryHolder != null) {
            registryHolder.onResume();
        }
        dispatch(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ReportFragment.ActivityInitializationListener registryHolder = this.holder;
        if (registryHolder != null) {
            registryHolder.onStart();
        }
        dispatch(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dispatch(Lifecycle.Event.ON_STOP);
    }
}
