/*
 * Attaches the lifecycle ReportFragment to every activity as it is created, so that activity's
 * lifecycle events get reported.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleListener extends androidx.lifecycle.EmptyActivityLifecycleCallbacks {
    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        androidx.lifecycle.ReportFragment.injectIfNeededIn(activity);
    }
}
