package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class ConnectivityReceiver(
    context: Context,
    listener: Listener
) : ReceiverBase(context, listener) {

    private val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun readNetworkState(): Any? =
        NetworkStateUtils.getActiveNetworkState(connectivityManager)

    /**
     * The filter and the check in onReceive use the same action string; change both together.
     */
    override fun createFilter(): IntentFilter =
        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    override fun onReceive(intent: Intent) {
        // Any other action delivered here is ignored.
        if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            WorkLogger.getInstance()
            // State is read fresh from the manager on each broadcast, not from the intent.
            notifyListener(NetworkStateUtils.getActiveNetworkState(connectivityManager))
        }
    }
}
