/*
 * Builds IntroActivity after cleanStart and checks each way out of the intro: a click on its video
 * view, a back press, and the passing of virtual time. startedMain checks every hand-over the same
 * way: the next started intent names MainActivity, the intro is finishing and VelvaVexApp.isReady
 * is set.
 */
package com.velvavex.smarters.app

import android.os.Looper
import android.widget.VideoView
import com.velvavex.smarters.R
import com.velvavex.smarters.VelvaVexApp
import com.velvavex.smarters.ui.intro.IntroActivity
import com.velvavex.smarters.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The intro hands over to the main host on skip, on back and after its 10 s timeout. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Before
    fun notShownYet() {
        cleanStart()
    }

    private fun startedMain(intro: IntroActivity): Boolean {
        // Returns false instead of failing when no activity has been started yet, so callers
        // decide what that means.
        val next = shadowOf(intro).nextStartedActivity ?: return false
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(intro.isFinishing)
        assertTrue(VelvaVexApp.isReady)
        return true
    }

    @Test
    fun introHandsOverOnSkip() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<VideoView>(R.id.introVideo)!!.performClick()
        assertTrue(startedMain(intro))
    }

    @Test
    fun introHandsOverOnBack() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        @Suppress("DEPRECATION")
        intro.onBackPressed()
        assertTrue(startedMain(intro))
    }

    @Test
    fun introHandsOverAfterTenSeconds() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // 9 s of virtual main-looper time must not start anything yet; one more second reaches the
        // 10 s mark, and the hand-over must follow.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS)
        assertNull(shadowOf(intro).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(startedMain(intro))
    }
}
