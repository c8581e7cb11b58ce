/*
 * Reads the active network through ConnectivityManager and packs four flags into a WorkManager
 * NetworkState: connected, validated, metered, and a not-roaming flag.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import androidx.work.Logger;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.NetworkApi21;
import androidx.work.impl.utils.NetworkApi23;

public abstract class NetworkStateUtils {
    /**
     * Logger tag used by the error log below.
     */
    public static final String TAG = Logger.tagWithPrefix("NetworkStateTracker");

    public static final NetworkState getActiveNetworkState(ConnectivityManager connectivityManager) {
        boolean connected;
        boolean validated;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing NetworkInfo counts as disconnected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            connected = true;
        } else {
            connected = false;
        }
        // Below API 23, validated is always false. From API 23 on, it is capability 16 of the
        // active network, and null capabilities count as false.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                NetworkCapabilities capabilities = NetworkApi21.getNetworkCapabilitiesCompat(connectivityManager, NetworkApi23.getActiveNetworkCompat(connectivityManager));
                if (capabilities != null) {
                    validated = NetworkApi21.hasCapabilityCompat(capabilities, 16);
                } else {
                    validated = false;
                }
            } catch (SecurityException e) {
                Logger.get().error(TAG, "Unable to validate active network", e);
                validated = false;
            }
        } else {
            validated = false;
        }
        // The last flag is true only when NetworkInfo exists and reports no roaming, so a null
        // NetworkInfo gives false, the same result as roaming.
        return new NetworkState(connected, validated, connectivityManager.isActiveNetworkMetered(), (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) ? false : true);
    }
}
