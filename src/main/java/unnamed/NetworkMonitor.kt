/*
 * Keeps a process-wide online flag as a state flow. It is seeded in init from the active network,
 * then updated by a system network callback, on-demand checks and an optional polling loop. init
 * must run first: until then isOnline and refresh only return the cached flag, which starts as
 * true. From API 23, online means a network with both internet and validated capabilities; older
 * versions use the legacy connected check.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object NetworkMonitor {
    /**
     * Starts at true, so observers read online until the first check runs.
     */
    private val onlineState = MutableStateFlow(true)
    val onlineFlow = onlineState.asStateFlow()
    private var initialized = false

    private var appContext: Context? = null

    /**
     * Any exception from the connectivity service counts as offline.
     */
    private fun checkConnectivity(cm: ConnectivityManager): Boolean = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            val active = cm.activeNetworkInfo
            active != null && active.isConnected
        }
    }.getOrDefault(false)

    fun updateOnlineState(cm: ConnectivityManager) {
        val online = checkConnectivity(cm)
        // Writes only on change; a state flow drops equal values anyway.
        if (onlineState.value != online) onlineState.value = online
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        // The context is replaced on every call, but the callback is registered only once.
        if (initialized) return
        initialized = true
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        onlineState.value = checkConnectivity(cm)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateOnlineState(cm)
            }

            override fun onLost(network: Network) {
                updateOnlineState(cm)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    val validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    // Uses the capabilities passed in rather than querying the active network
                    // again; below API 23 this event leaves the state unchanged.
                    onlineState.value = hasInternet && validated
                }
            }
        }
        runCatching {
            // From API 24 only the default network is tracked; earlier, events from any network
            // with internet capability trigger a check of the active network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(callback)
            } else {
                cm.registerNetworkCallback(
                    NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                    callback
                )
            }
        }.onFailure { Log.w("ExampleNet", "No se pudo registrar el vigilante de red: ${it.message}") }
    }

    fun isOnline(): Boolean {
        val cm = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // With no context or no connectivity service, the cached flag is returned; otherwise the
        // fresh result is stored and returned.
        return cm?.let(::checkConnectivity)?.also { online ->
            if (onlineState.value != online) onlineState.value = online
        } ?: onlineState.value
    }

    /** Checks the connection again now, as when the app comes back to the foreground. */
    @JvmStatic
    fun refresh() {
        isOnline()
    }

    suspend fun monitorConnectivity(intervalMs: Long) {
        // Never ends on its own and stops only when the calling coroutine is cancelled at the
        // delay.
        while (true) {
            delay(intervalMs)
            isOnline()
        }
    }
}
