package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleListener extends ActivityLifecycleCallbacks {
    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        int marker = LifecycleConstants.marker;
        LifecycleReportFragment.handleActivity(activity);
    }
}
