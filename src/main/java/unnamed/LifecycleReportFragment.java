package unnamed;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

public class LifecycleReportFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    public O1 holder;

    static {
        DEFAULT_VALUE = 0;
    }

    public final void dispatch(lF lifecycleEvent) {
        // From API 29 on, dispatch sends nothing through hR.v.
        if (Build.VERSION.SDK_INT < 29) {
            hR.v(getActivity(), lifecycleEvent);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        dispatch(lF.ON_CREATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dispatch(lF.ON_DESTROY);
        // The holder is dropped after destroy, so later resume or start calls skip the registry.
        this.holder = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dispatch(lF.ON_PAUSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The registry is notified before ON_RESUME is dispatched.
        O1 registryHolder = this.holder;
        if (registryHolder != null) {
            ((VV) registryHolder.f).a();
        }
        dispatch(lF.ON_RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        O1 registryHolder = this.holder;
        if (registryHolder != null) {
            VV registry = (VV) registryHolder.f;
            // e counts starts. ON_START goes to j only on the first start, and only while h is
            // set. h is then cleared, so it is sent once.
            int i = registry.e + 1;
            registry.e = i;
            if (i == 1 && registry.h) {
                registry.j.f(lF.ON_START);
                registry.h = false;
            }
        }
        dispatch(lF.ON_START);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dispatch(lF.ON_STOP);
    }
}
