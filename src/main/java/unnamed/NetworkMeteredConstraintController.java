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
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // From API 26 a metered network must also be not roaming to meet the constraint; earlier
        // versions check metered only.
        if (Build.VERSION.SDK_INT >= 26) {
            if (networkState.metered && networkState.notRoaming) {
                return false;
            }
        } else {
            WorkLogger logger = WorkLogger.getInstance();
            logger.getClass();

            if (networkState.metered) {
                return false;
            }
        }
        // Any other network state keeps the work constrained.
        return true;
    }

    static {
        WorkLogger.tagFor("NetworkMeteredCtrlr");
    }

    public NetworkMeteredConstraintController(TrackerHandle trackerHandle) {
        super(trackerHandle);
    }
}
