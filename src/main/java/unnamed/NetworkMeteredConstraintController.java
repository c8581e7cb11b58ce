/*
 * A WorkManager constraint controller that applies only to work requiring a metered network and
 * judges each network state reported by the tracker.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.model.WorkSpec;

public final class NetworkMeteredConstraintController extends ConstraintController {
    
    @Override
    public final int getReason() {
        return 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == androidx.work.NetworkType.METERED;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        androidx.work.impl.constraints.NetworkState networkState = (androidx.work.impl.constraints.NetworkState) obj;
        // From API 26 the network must be metered and not roaming to allow the work. Earlier
        // releases require it to be connected and metered, and any other state keeps the work
        // constrained.
        if (Build.VERSION.SDK_INT >= 26) {
            if (networkState.isMetered() && networkState.isNotRoaming()) {
                return false;
            }
        } else {
            WorkLogger logger = WorkLogger.getInstance();
            logger.getClass();

            if (networkState.isConnected() && networkState.isMetered()) {
                return false;
            }
        }
        return true;
    }

    static {
        WorkLogger.tagFor("NetworkMeteredCtrlr");
    }

    public NetworkMeteredConstraintController(androidx.work.impl.constraints.trackers.ConstraintTracker<androidx.work.impl.constraints.NetworkState> trackerHandle) {
        super(trackerHandle);
    }
}
