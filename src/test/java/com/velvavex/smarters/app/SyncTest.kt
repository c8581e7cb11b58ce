/*
 * Covers background sync, the account refresh and the online flag, all against a StandInServer.
 * Each test starts clean and waits for the app's start-up, signs in through the settings
 * repository where it needs to, and ends by stopping the server and closing the static database.
 * The sync test checks that a second start keeps the running job and that the cached list sizes
 * match the server data. The account test restarts the server on the same port with changed data.
 * The network tests drive NetworkMonitor through Robolectric's ConnectivityManager shadow.
 */
package com.velvavex.smarters.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.ContextInitializer
import unnamed.NetworkMonitor
import java.time.Duration

/** Background sync, account refresh and the online flag. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private var stub = StandInServer()
    private val app get() = ApplicationProvider.getApplicationContext<VelvaVexApp>()
    private val repo get() = app.settings

    @Before
    fun clean() {
        cleanStart()
        // Its session restore reads the credentials backup that the test's sign-in writes.
        awaitAppStartup(app)
    }

    @After
    fun stop() {
        stub.stop()
        resetAppState()
    }

    /**
     * Logs in, then saves the account; whatever saveAccount returns is used as the profile for the
     * cache reads.
     */
    private fun signIn() = runBlocking {
        val answer = repo.login(stub.baseUrl, "demo", "demo2024").getOrThrow()
        repo.saveAccount("demo", "demo", "demo2024", answer)
    }

    @Test
    fun syncFillsTheCachesOnceAtATime() {
        stub.start()
        val profile = signIn()
        app.startSync()
        val job = app.syncJob!!
        // A second call while the first sync runs must keep the same Job object.
        app.startSync()
        assertSame(job, app.syncJob)
        val until = System.currentTimeMillis() + 20_000
        // Idles the main looper every 20 ms until the job ends or 20 s pass.
        while (job.isActive && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(job.isActive)
        assertTrue(app.readyFlow.value)
        assertFalse(app.busyFlow.value)
        // Counts requests for the three list actions; "&" is added to each request so that
        // "action=get_series&" matches get_series even at the end of the query, but not a longer
        // action such as get_series_info.
        fun listCalls() = stub.requests.count { r -> listOf("get_live_streams", "get_vod_streams", "action=get_series&").any { it in "$r&" } }
        // The view models the sync builds also load once when created, in their own scope: let those calls end.
        var served = listCalls()
        // Waits in 500 ms steps until the count is the same on two reads in a row.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(500)
            // takeIf gives null when the count is unchanged, and the elvis operator then breaks
            // the loop.
            served = listCalls().takeIf { it != served } ?: break
        }
        assertTrue(served >= 3)
        runBlocking {
            // The sizes 5, 4 and 2 match the server's data; the last assertion checks that these
            // reads made no further list calls.
            assertEquals(5, repo.getLiveStreams(profile).size)
            assertEquals(4, repo.getVodStreams(profile).size)
            assertEquals(2, repo.getSeriesList(profile).size)
        }
        assertEquals(served, listCalls())
    }

    @Test
    fun accountRefreshShowsTheChangedStatus() {
        val port = stub.start().substringAfterLast(':').toInt()
        signIn()
        stub.stop()
        // Copies the accounts, with only the demo account's status changed to "Expired".
        val accounts = stub.data["accounts"]!!.jsonArray.map { a ->
            val o = a.jsonObject
            if (o["username"] == JsonPrimitive("demo")) JsonObject(o + ("status" to JsonPrimitive("Expired"))) else o
        }
        stub = StandInServer(JsonObject(stub.data + ("accounts" to JsonArray(accounts))))
        stub.start(port)
        // The refresh must both return the new status and write it into the active profile.
        val refreshed = runBlocking { repo.fetchAccountStatus() }.getOrThrow()
        assertEquals("Expired", refreshed.status)
        assertEquals("Expired", runBlocking { app.database.profileDao().getActive() }?.status)
    }

    @Test
    fun onlineFlagFollowsTheNetwork() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(cm)
        // The monitor registers once per process; this test's application registers it anew.
        NetworkMonitor::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        ContextInitializer.init(app)
        val network = cm.activeNetwork!!
        // Marks the network as disconnected with no capabilities, then tells every registered
        // callback that it was lost.
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        shadow.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadow.networkCallbacks.forEach { it.onLost(network) }
        assertFalse(NetworkMonitor.onlineFlow.value)
        // A network with both INTERNET and VALIDATED capabilities must count as online.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val connected = cm.activeNetwork!!
        shadow.setNetworkCapabilities(connected, caps)
        shadow.networkCallbacks.forEach { it.onAvailable(connected) }
        assertTrue(NetworkMonitor.onlineFlow.value)
    }

    @Test
    fun comingBackToTheForegroundChecksTheNetworkAgain() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Android creates the manifest's providers (the process lifecycle's among them) at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velvavex.smarters.androidx-startup")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // Changes that no network callback reports, as in the background, are read on resume.
        shadowOf(cm).networkCallbacks.toList().forEach(cm::unregisterNetworkCallback)
        // Runs after every callback was removed (toList copies the list first, since unregistering
        // changes it), so only the check made on resume can change the flag.
        fun leaveAndComeBack(vararg capabilities: Int) {
            val caps = ShadowNetworkCapabilities.newInstance()
            capabilities.forEach { shadowOf(caps).addCapability(it) }
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            // ProcessLifecycleOwner reports the app as stopped only after a short delay, which the
            // one virtual second covers before the activity is started and resumed again.
            activity.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.start().resume()
        }
        // With no capabilities, the flag must read offline after coming back.
        leaveAndComeBack()
        assertFalse(NetworkMonitor.onlineFlow.value)
        leaveAndComeBack(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        assertTrue(NetworkMonitor.onlineFlow.value)
    }
}
