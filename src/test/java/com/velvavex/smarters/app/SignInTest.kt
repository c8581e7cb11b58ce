/*
 * Tests sign-in against a local StandInServer. Before MainActivity launches, the rule chain waits
 * for the app's own start on a clean database, then starts the server and applies its app
 * properties. The tests sign in through the Compose screen, through LoginViewModel directly, and
 * through StartupTask with saved credentials, and each reads the active profile from the database
 * to see what was stored.
 */
package com.velvavex.smarters.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.stubs.StandInServer
import com.velvavex.smarters.ui.auth.LoginViewModel
import com.velvavex.smarters.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StartupTask

/** Sign-in against the panel stand-in, its messages, and the session restored at start. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val stub = StandInServer()

    @get:Rule
    val order: RuleChain = RuleChain.outerRule(ExternalResourceBefore {
        // The app's start-up is waited out first, so its own profile writes do not mix with the
        // test's.
        awaitAppStartup(cleanStart())
        stub.start()
        stub.setAppProperties()
    }).around(createAndroidComposeRule<MainActivity>().also { compose = it })

    private lateinit var compose: AndroidComposeTestRule<*, MainActivity>

    @After
    fun stop() = stub.stop()

    private val app get() = ApplicationProvider.getApplicationContext<VelvaVexApp>()

    /**
     * Blocks the test thread for the read and gives the active profile, or null when there is
     * none.
     */
    private fun active() = runBlocking { app.database.profileDao().getActive() }

    /** Signs in with the view model and returns the message it settles on. */
    private fun messageFor(user: String, pass: String): String? {
        val vm = LoginViewModel()
        vm.onUser(user)
        vm.onPass(pass)
        vm.login()
        val until = System.currentTimeMillis() + 15_000
        // Idles the main looper until loading ends or 15 s pass; the error is read even after a
        // timeout.
        while (vm.state.value.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.state.value.error
    }

    @Test
    fun signInThroughTheScreenReachesDashboardAndStoresProfile() {
        compose.waitUntil(15_000) { compose.onAllNodesWithText("INGRESAR").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Usuario o email").performTextInput("demo")
        compose.onNodeWithText("Contraseña").performTextInput("demo2024")
        compose.onNodeWithText("INGRESAR").performClick()
        // "EXPLORAR" appearing marks the dashboard; the stored profile must carry the server's
        // base URL as host and the status "Active".
        compose.waitUntil(15_000) { compose.onAllNodesWithText("EXPLORAR").fetchSemanticsNodes().isNotEmpty() }
        val profile = active()!!
        assertEquals("demo", profile.username)
        assertEquals(stub.baseUrl, profile.host)
        assertEquals("Active", profile.status)
        assertTrue(compose.onAllNodesWithText("INGRESAR").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun messages() {
        // An empty form, a wrong password, an expired account and a disabled account each give
        // their own message, and none of them leaves an active profile.
        assertEquals("Completa usuario y contraseña", messageFor("", ""))
        assertEquals("Usuario o contraseña incorrectos", messageFor("demo", "mala"))
        assertEquals("Tu cuenta ha expirado", messageFor("caducado", "caducado2024"))
        assertEquals("Cuenta deshabilitada", messageFor("deshabilitado", "desh2024"))
        assertEquals(null, active())
    }

    @Test
    fun savedSessionIsRestoredAtStart() {
        // Writes the credentials backup that session restore reads; commit writes synchronously,
        // so the backup is in place before StartupTask runs.
        app.getSharedPreferences("velvavex_creds_backup", 0).edit()
            .putString("host", stub.baseUrl).putString("user", "demo").putString("pass", "demo2024").commit()
        // Runs the start-up task directly inside runBlocking, with null as its second argument.
        runBlocking { StartupTask(app, null).invoke(this) }
        assertEquals("demo", active()?.username)
    }
}
