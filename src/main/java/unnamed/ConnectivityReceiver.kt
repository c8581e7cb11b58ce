/*
 * Keeps a network-state value for WorkManager constraints up to date by listening for the
 * connectivity-change broadcast and reading the active network from ConnectivityManager.
 * readSystemState and onBroadcastReceive compute the state the same way, so the initial reading
 * and later updates agree.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker as ReceiverBase
import androidx.work.impl.utils.taskexecutor.TaskExecutor as Listener

class ConnectivityReceiver(
    context: Context,
    listener: Listener
) : ReceiverBase<NetworkState>(context, listener) {

    private val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun readSystemState(): NetworkState =
        NetworkStateUtils.getActiveNetworkState(connectivityManager)

    override val intentFilter: IntentFilter get() =
        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    override fun onBroadcastReceive(intent: Intent) {
        // Broadcasts with any other action leave state unchanged.
        if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            WorkLogger.getInstance()
            state = NetworkStateUtils.getActiveNetworkState(connectivityManager)
        }
    }
}
