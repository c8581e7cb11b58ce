/*
 * Tests the settings screen end to end and its rules in isolation. SettingsTest composes
 * SettingsScreen in an activity backed by a LiveTestSupport environment. It checks results through
 * the prefs file, the watch history DAO, the panel's request log and the intents Robolectric
 * records. SettingsRulesTest calls the pieces directly: the adult filter, the PIN handler, the
 * profile card, the update check against a StandInServer built from edited data, and the
 * download's reported states.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvavex.smarters.app.cleanStart
import com.velvavex.smarters.data.local.ProfileEntity
import com.velvavex.smarters.data.local.WatchHistoryEntity
import com.velvavex.smarters.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PIN on the settings side, settings, update check / APK download / install prompt, and their rules. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set in the outer rule's before(), so it exists before the compose rule launches the
     * activity.
     */
    private lateinit var env: LiveTestSupport
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * RuleChain puts cleanStart and the environment setup outside the compose rule. They run
     * before the activity starts, and the prefs are wiped and env stopped only after the activity
     * is torn down.
     */
    @get:Rule
    val order: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            cleanStart()
            env = LiveTestSupport()
        }

        override fun after() {
            // commit writes synchronously, so no saved PIN or option carries over into the next
            // test.
            prefs.edit().clear().commit()
            env.stop()
        }
    }).around(compose)

    private val prefs get() = env.app.getSharedPreferences("alfa_settings", Context.MODE_PRIVATE)

    /** Bumped to restart: the screen and its view model are built anew, reading the saved prefs. */
    private val generation = mutableStateOf(0)

    @Before
    fun show() = compose.setContent {
        // The view model key changes with generation; with a fixed key, viewModel() would return
        // the cached instance and a restart would not reread the prefs.
        key(generation.value) { SettingsScreen(isVisible = false, onBack = {}, onOpen = {}, model = viewModel(key = "settings${generation.value}")) }
    }


    private fun openPinDialog() = compose.onNodeWithText("Control parental").performScrollTo().performClick()

    /**
     * performTextInput appends to the field, so a retry after a wrong PIN must clear the field
     * first.
     */
    private fun verify(pin: String) {
        compose.onNodeWithText("PIN actual").performTextInput(pin)
        compose.onNodeWithText("Continuar").performClick()
    }

    /**
     * Types the same PIN into both fields, so saving never fails on a mismatch.
     */
    private fun newPin(pin: String) {
        compose.onNodeWithText("PIN nuevo").performTextInput(pin)
        compose.onNodeWithText("Confirmar PIN").performTextInput(pin)
        compose.onNodeWithText("Guardar").performClick()
    }

    @Test
    fun profileCardShowsTheSignedInAccount() {
        compose.waitForText("PERFIL ACTIVO")
        compose.onAllNodesWithText("demo").assertCountEquals(2) // name and user
        compose.onNodeWithText("Activa").assertExists()
        compose.onNodeWithText("Ilimitada").assertExists()
    }

    @Test
    fun parentalPinSetChangeAndDisable() {
        openPinDialog()
        compose.onNodeWithText("Crea tu PIN").assertExists()
        newPin("1234")
        compose.waitForText("Activado · PIN configurado")
        assertEquals("1234", prefs.getString("parental_pin", null))

        openPinDialog()
        verify("0000")
        compose.onNodeWithText("PIN incorrecto").assertExists()
        // Without clearing, 1234 would be appended to the rejected 0000.
        compose.onNodeWithText("PIN actual").performTextClearance()
        verify("1234")
        compose.onNodeWithText("Cambiar PIN").assertExists()
        newPin("5678")
        // The status label already reads as configured from the first save, so only the stored
        // value proves the new PIN was written; it is polled for up to 5 s.
        compose.waitUntil(5_000) { prefs.getString("parental_pin", null) == "5678" }

        openPinDialog()
        verify("5678")
        compose.onNodeWithText("Desactivar").performClick()
        compose.waitForText("Bloquear contenido para adultos")
        // Disabling removes the key rather than storing an empty PIN.
        assertNull(prefs.getString("parental_pin", null))
    }

    @Test
    fun dolbyVisionOptionAndClearHistory() {
        compose.onNodeWithText("Modo de compatibilidad Dolby Vision").performScrollTo().performClick()
        // The default passed here is true, so false can only come from a value the click stored.
        assertFalse(prefs.getBoolean("prefer_hevc_over_dv", true))
        compose.onNodeWithText("Desactivado · solo si tu pantalla admite Dolby Vision").assertExists()

        val dao = env.app.database.watchHistoryDao()
        // A partly watched entry (60 000 of 600 000 ms) gives the profile something to clear.
        runBlocking { dao.upsert(WatchHistoryEntity(env.profile.id, 201, "VOD", "El Viaje", null, positionMs = 60_000, durationMs = 600_000)) }
        compose.onNodeWithText("Limpiar historial").performScrollTo().performClick()
        compose.onNodeWithText("Limpiar").performClick()
        // The DAO is polled rather than read once, since the rows may still exist right after the
        // click.
        LiveTestSupport.waitUntil { runBlocking { dao.getContinueWatching(env.profile.id).first() }.isEmpty() }
    }

    @Test
    fun settingsSurviveARestart() {
        compose.onNodeWithText("Modo de compatibilidad Dolby Vision").performScrollTo().performClick()
        openPinDialog()
        newPin("2468")
        compose.waitForText("Activado · PIN configurado")
        // Changing generation re-keys the composition, which drops the old screen and view model;
        // waitForIdle lets the new screen compose before the checks.
        generation.value++
        compose.waitForIdle()
        compose.waitForText("Activado · PIN configurado")
        // The option toggled before the restart still shows as off, read back from prefs.
        compose.onNodeWithText("Desactivado · solo si tu pantalla admite Dolby Vision").assertExists()
        openPinDialog()
        verify("2468")
        compose.onNodeWithText("Cambiar PIN").assertExists()
    }

    @Test
    fun refreshAllReloadsTheCachedLists() {
        // Counts requests per endpoint. Each logged request gets a trailing &, so the series key
        // matches action=get_series whether or not more parameters follow, but never
        // get_series_info or get_series_categories.
        fun served() = listOf("get_live_categories", "get_live_streams", "get_vod_streams", "action=get_series&").map { k -> env.stub.requests.count { k in "$it&" } }
        // Loading each list once first means the counts taken before the refresh already include
        // one request each.
        runBlocking {
            env.repo.getLiveCategories(env.profile)
            env.repo.getLiveStreams(env.profile)
            env.repo.getVodStreams(env.profile)
            env.repo.getSeriesList(env.profile)
        }
        val before = served()
        compose.onNodeWithText("Actualizar todo el contenido").performScrollTo().performClick()
        compose.waitForText("¡Contenido actualizado!")
        // Every endpoint must be requested again by the refresh; the failure message shows both
        // lists of counts.
        served().zip(before).forEach { (after, was) -> assertTrue("$before -> ${served()}", after > was) }
    }

    @Test
    fun updateOfferedDownloadedWithProgressAndInstallAsked() {
        compose.onNodeWithText("Buscar actualizaciones").performScrollTo().performClick()
        compose.waitForText("Version 1.5")
        compose.onNodeWithText("DESCARGAR ACTUALIZACION").performClick()
        compose.waitForText("INSTALAR AHORA")
        compose.onNodeWithText("INSTALAR AHORA").performClick()
        val install: Intent = shadowOf(env.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is passed on as a content URI under the app's FileProvider authority, not as a
        // file path.
        assertEquals("content://com.velvavex.smarters.fileprovider/updates/update.apk", install.data.toString())
        // Without the read grant, the installer could not open that content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}

/** The rules under the PIN and the update: adult keywords, the PIN prompt's check, the version rule, the download's progress. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private var stub: StandInServer? = null

    @get:Rule(order = 0)
    val database = MediaTestKit.invalidationServiceRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @After
    fun stop() {
        stub?.stop()
    }

    @Test
    fun adultKeywordsMatchInsideNamesIgnoringCaseAndAccents() {
        assertTrue(AdultFilter.isAdultContent("XXX Adultos"))
        assertTrue(AdultFilter.isAdultContent("Cine ERÓTICO"))
        assertTrue(AdultFilter.isAdultContent("Canales +18"))
        assertFalse(AdultFilter.isAdultContent("Deportes"))
        // Blank and null names never count as adult.
        assertFalse(AdultFilter.isAdultContent("  "))
        assertFalse(AdultFilter.isAdultContent(null))
    }

    @Test
    fun pinPromptOpensOnTheSavedPinOnly() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("alfa_settings", Context.MODE_PRIVATE).edit().putString("parental_pin", "4321").commit()
        var opened = 0
        val input = mutableStateOf("")
        val error = mutableStateOf(false)
        // The handler is fed whole field values; opened counts successful unlocks.
        val handler = PinValueChangeHandler(app, { opened++ }, input, error)
        handler("12a3")
        assertEquals("123", input.value)
        // A full but wrong PIN sets the error and empties the field without opening.
        handler("1234")
        assertTrue(error.value)
        assertEquals("", input.value)
        assertEquals(0, opened)
        // A five-digit entry that starts with the saved 4321 opens the prompt exactly once and
        // clears the error.
        handler("43210")
        assertEquals(1, opened)
        assertFalse(error.value)
        app.getSharedPreferences("alfa_settings", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun profileCardStatusFollowsTheAccountStateAndExpiry() {
        val profile = mutableStateOf(ProfileEntity(name = "demo", host = "h", username = "demo", password = "p"))
        compose.setContent { ProfileCard(profile.value) {} }
        val now = System.currentTimeMillis() / 1000
        fun shows(status: String?, expDate: String?, label: String) {
            profile.value = profile.value.copy(status = status, expDate = expDate)
            compose.onNodeWithText(label).assertExists()
        }
        shows("Active", (now - 3 * 86_400).toString(), "Expirada")
        // The extra hour keeps the time left above three whole days while the test runs, so a
        // count in whole days shows 3.
        shows("Active", (now + 3 * 86_400 + 3_600).toString(), "3 días")
        shows("Active", (now + 60 * 86_400).toString(), "Activa")
        shows("Banned", null, "Bloqueada")
        shows("Disabled", null, "Inactiva")
        shows("Trial", null, "Trial")
    }

    /**
     * Starts a StandInServer on the bundled data, replacing update.versionCode when one is given.
     * It then runs the update check's body directly through invokeSuspend and leaves the server in
     * stub for the test to stop.
     */
    private fun feed(versionCode: Int?): UpdateResult {
        val data = StandInServer.loadData().let { all ->
            if (versionCode == null) all
            else JsonObject(all + ("update" to JsonObject((all["update"] as JsonObject) + ("versionCode" to JsonPrimitive(versionCode)))))
        }
        stub = StandInServer(data).also { it.start(); it.setAppProperties() }
        return UpdateCheckCoroutine(2, null).invokeSuspend(Unit) as UpdateResult
    }

    @Test
    fun onlyANewerVersionCodeIsOffered() {
        val newer = feed(null)
        assertEquals("1.5", (newer as UpdateResult.Available).info.versionName)
        stub!!.stop()
        // A feed version code of 5 does not count as newer, so nothing is offered.
        assertEquals(UpdateResult.UpToDate, feed(5))
        // Pointing the update property at a file the server lacks turns its 404 into an Error
        // carrying the status.
        System.setProperty("velvavex.update", stub!!.baseUrl + "/updates/app/none.json")
        assertEquals(UpdateResult.Error("HTTP 404"), UpdateCheckCoroutine(2, null).invokeSuspend(Unit))
    }

    @Test
    fun apkDownloadReportsProgressThenTheFile() {
        val info = (feed(null) as UpdateResult.Available).info
        val states = mutableListOf<DownloadState>()
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
        // Collects every state the download reports, with the block running in an IO scope inside
        // runBlocking.
        runBlocking { UpdateDownloadBlock({ states += it }, info.apkUrl, app, null).invoke(CoroutineScope(Dispatchers.IO)) }
        val progress = states.filterIsInstance<DownloadState.DownloadingState>()
        assertEquals(100, progress.last().percent)
        assertEquals(progress.last().total, progress.last().bytes)
        // Percentages must never go down: the list must equal its own sorted copy.
        assertEquals(progress.map { it.percent }.sorted(), progress.map { it.percent })
        val done = states.last() as DownloadState.CompleteState
        // The finished file must hold exactly the total byte count the progress reported.
        assertEquals(progress.last().total, done.file.length())
    }
}

