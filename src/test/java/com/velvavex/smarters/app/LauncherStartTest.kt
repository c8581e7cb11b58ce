/*
 * Drives a full cold start. It resolves the manifest's launch intent, builds that activity and
 * advances 10 s of virtual time so the activity hands over. It then builds MainActivity from the
 * intent it started and polls the Compose semantics tree until the sign-in button text appears.
 * Last, it draws the decor view into a bitmap and writes it as a PNG. Native graphics mode makes
 * that drawing produce real pixels.
 */
package com.velvavex.smarters.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start as Android does it: the launcher activity of the manifest, its hand-over to the main
 * host, and what the main screen then shows, written to a PNG (its path is printed). On a clean
 * start that is the sign-in screen. Output: -Dvelvavex.screenshot=<file> (default
 * target/main-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest {
    @Test
    fun launcherStartsAtSignInAndWritesScreen() {
        cleanStart()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is looked up by name, so the test follows whatever the manifest
        // declares; the unchecked cast assumes that class is an Activity.
        val intro = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        // Ten virtual seconds cover the intro's timeout, after which a started activity must be
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        // Declared non-null, so the test fails here if nothing was started.
        val next: Intent = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val until = System.currentTimeMillis() + 15_000
        var texts = emptyList<String>()
        // Each pass advances 100 ms of looper time and waits 20 ms of real time, for up to 15 s of
        // wall-clock time.
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            texts = screenTexts(main.window.decorView)
            if ("INGRESAR" in texts) break
            Thread.sleep(20)
        }
        // The failure message lists every text that was found.
        assertTrue(texts.toString(), "INGRESAR" in texts)
        val root = main.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height, which it
        // rejects, when the view was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The system property overrides the relative default path; absoluteFile makes the printed
        // path complete.
        val out = File(System.getProperty("velvavex.screenshot") ?: "target/main-screen.png").absoluteFile
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen: ${out.path}")
    }

    private fun screenTexts(view: View): List<String> {
        // Only the first ComposeView found depth-first is read; with no Compose view the list is
        // empty.
        val compose = findCompose(view) ?: return emptyList()
        // The ComposeView's first child is cast to RootForTest to reach its semantics owner; if it
        // is not one, the list is empty.
        val owner = compose.getChildAt(0) as? androidx.compose.ui.node.RootForTest ?: return emptyList()
        // Unmerged nodes are read, so each Text entry comes from the node that holds it; nodes
        // without text add nothing.
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }

    private fun findCompose(view: View): ComposeView? {
        if (view is ComposeView) return view
        // Depth-first search that returns the first match it meets.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findCompose(view.getChildAt(i))?.let { return it }
        return null
    }
}
