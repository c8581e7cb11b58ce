/*
 * Test helpers that put the app into a known state around Robolectric tests. Before a test,
 * cleanStart wires the real multi-instance invalidation service, empties every table and resets
 * the intro flag, and awaitAppStartup then blocks until the application scope's start-up
 * coroutines end. After a test, resetAppState closes and drops the static database.
 * ExternalResourceBefore lets a RuleChain run such set-up ahead of an activity rule.
 */
package com.velvavex.smarters.app

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import com.velvavex.smarters.VelvaVexApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Job
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Robolectric keeps static state between tests (the one database instance, the intro flag): each
 * test starts from an empty database and an intro not yet shown. The database's multi-instance
 * invalidation binds a service that Robolectric does not provide by itself: it gets the real one;
 * a bind made before that (by the app's own start) fails once, here.
 */
internal fun cleanStart(): VelvaVexApp {
    val app = ApplicationProvider.getApplicationContext<VelvaVexApp>()
    // Drains main-looper work left from the app's creation; an exception thrown by that work is
    // dropped here.
    runCatching { shadowOf(Looper.getMainLooper()).idle() }
    val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
    // Registers the real service's binder for its component name, so later binds to that service
    // succeed.
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent())
    )
    // Clearing runs on its own thread and is joined, because Room refuses clearAllTables on the
    // main thread.
    thread { app.database.clearAllTables() }.join()
    runCatching { shadowOf(Looper.getMainLooper()).idle() }
    // Reset after clearing, so each test sees the intro as not yet shown.
    VelvaVexApp.isReady = false
    return app
}

/** The app's own start (session restore, sync) writes profiles too: waits until it has ended. */
internal fun awaitAppStartup(app: VelvaVexApp) {
    // The children of the application scope's Job are the start-up coroutines; the !! fails if
    // that scope has no Job.
    val startup = app.applicationScope.coroutineContext[Job]!!
    val until = System.currentTimeMillis() + 15_000
    // Each pass gives 50 ms of virtual looper time for main-thread continuations and 20 ms of real
    // time for background threads, until every child ends or 15 s of wall-clock time pass.
    while (startup.children.any { it.isActive } && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    check(startup.children.none { it.isActive }) { "the app's start-up did not end in 15 s" }
}

/**
 * The database instance is static and outlives the test's application: close it after each test,
 * so the next test's application opens its own.
 */
internal fun resetAppState() {
    // Reads the private static INSTANCE field by reflection, closes that database and sets the
    // field to null, so the next test does not see the old instance.
    val field = com.velvavex.smarters.data.local.AppDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as com.velvavex.smarters.data.local.AppDatabase?)?.close()
    field.set(null, null)
}

/** A rule that runs [before] ahead of the rules it wraps (e.g. before the activity starts). */
internal class ExternalResourceBefore(private val before: () -> Unit) : org.junit.rules.ExternalResource() {
    /**
     * Runs in the rule's before phase; as the outer rule of a RuleChain, it runs ahead of the
     * rules it wraps.
     */
    override fun before() = before.invoke()
}
