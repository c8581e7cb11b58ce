/*
 * Returns the network Android currently reports as active for the given ConnectivityManager.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class ActiveNetworks {
    public static final Network activeNetwork(ConnectivityManager manager) {
        return manager.getActiveNetwork();
    }
}
