/*
 * Round-trips every DAO of AppDatabase through a fresh in-memory Room database for each test,
 * closed afterwards. Each test writes rows and reads them back through queries and flows to pin
 * the rules for ordering, filtering, replacement and deletion. Flows are read with first(), so
 * each check sees one snapshot.
 */
package com.velvavex.smarters.data.local

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Round trips through the hand-written *_Impl DAOs the jobs use, on AppDatabase_Impl's schema. */
@RunWith(RobolectricTestRunner::class)
class DaoRoundTripTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets its own database and no
     * shared rows.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java
    ).build()

    @After
    fun close() = db.close()

    @Test
    fun profilesActivateOneAndReadItBack() = runBlocking {
        val dao = db.profileDao()
        // insert returns the new row id; the second id must be the larger one.
        val first = dao.insert(ProfileEntity(name = "A", host = "http://a", username = "u1", password = "p", createdAt = 1, lastUsed = 1))
        val second = dao.insert(ProfileEntity(name = "B", host = "http://b", username = "u2", password = "p", createdAt = 1, lastUsed = 2))
        assertTrue(second > first)
        // First is activated, then everyone is deactivated, then second is activated, so second is
        // the only active profile, with lastUsed 500.
        dao.activate(first, 1)
        dao.deactivateAll()
        dao.activate(second, 500)
        val active = dao.getActive()!!
        assertEquals(second to 500L, active.id to active.lastUsed)
        assertEquals(active, dao.getActiveFlow().first())
        dao.update(active.copy(status = "Active", expDate = null))
        assertEquals("Active", dao.getById(second)!!.status)
        // Second (lastUsed 500) is listed before first (lastUsed 1).
        assertEquals(listOf(second, first), dao.getAll().first().map { it.id })
        dao.delete(active)
        assertNull(dao.getActive())
    }

    @Test
    fun favoritesParentalLocksAndCategoryCache() = runBlocking {
        val fav = db.favoriteDao()
        // Favorites are keyed by profile, stream id and type, so stream 10 exists as both LIVE and
        // VOD.
        fav.add(FavoriteEntity(1, 10, "LIVE", "Uno", null, "5", addedAt = 1))
        fav.add(FavoriteEntity(1, 11, "LIVE", "Dos", "i.png", null, addedAt = 2))
        fav.add(FavoriteEntity(1, 10, "VOD", "Film", null, null, addedAt = 3))
        // The newer favorite comes first: addedAt 2 before addedAt 1.
        assertEquals(listOf(11, 10), fav.getFavorites(1, "LIVE").first().map { it.streamId })
        // Removing LIVE 10 leaves VOD 10 in place.
        fav.remove(1, 10, "LIVE")
        assertFalse(fav.isFavorite(1, 10, "LIVE").first())
        assertTrue(fav.isFavorite(1, 10, "VOD").first())

        val locks = db.parentalDao()
        locks.lock(ParentalLockEntity(1, "7", "LIVE"))
        locks.lock(ParentalLockEntity(1, "8", "VOD"))
        // An unlock with a mismatched type removes nothing, so both locks remain.
        locks.unlock(1, "7", "VOD")
        assertEquals(2, locks.getLocks(1).first().size)
        locks.unlock(1, "7", "LIVE")
        assertEquals(listOf(ParentalLockEntity(1, "8", "VOD")), locks.getLocks(1).first())

        val cache = db.categoryCacheDao()
        cache.put(CategoryCacheEntity("1_live", 1, "live_cat", "[]", 5))
        // put with the same key replaces the row, so get returns the second payload and timestamp.
        cache.put(CategoryCacheEntity("1_live", 1, "live_cat", "[{}]", 6))
        assertEquals(CategoryCacheEntity("1_live", 1, "live_cat", "[{}]", 6), cache.get("1_live"))
        // clear takes the profile id and drops that profile's entries.
        cache.clear(1)
        assertNull(cache.get("1_live"))
    }

    @Test
    fun watchHistoryContinueWatchingAndTrim() = runBlocking {
        val dao = db.watchHistoryDao()
        fun entry(id: Int, type: String, pos: Long, at: Long, episode: String? = null) =
            WatchHistoryEntity(1, id, type, "n$id", null, episode, positionMs = pos, durationMs = 600_000, lastWatched = at)
        dao.upsert(entry(1, "VOD", 60_000, 1))
        dao.upsert(entry(2, "EPISODE", 60_000, 2, episode = "e2"))
        dao.upsert(entry(3, "VOD", 590_000, 3)) // inside the last 30 s: finished
        dao.upsert(entry(4, "LIVE", 60_000, 4))
        dao.upsert(entry(5, "VOD", 120_000, 5))
        // In-progress VOD and EPISODE rows, newest first: 3 is dropped as finished (590000 of
        // 600000 leaves 10 s) and 4 because it is LIVE.
        assertEquals(listOf(5, 2, 1), dao.getContinueWatching(1, 60).first().map { it.streamId })
        // Recent keeps every type and orders by lastWatched, newest first.
        assertEquals(listOf(5, 4, 3, 2, 1), dao.getRecent(1, 30).first().map { it.streamId })
        assertEquals("e2", dao.get(1, 2, "EPISODE")!!.episodeId)

        dao.trimContinueWatching(1, 2) // keeps the 2 newest in progress, drops 1
        assertEquals(listOf(5, 2), dao.getContinueWatching(1, 60).first().map { it.streamId })
        // Removal also matches the episode id: VOD 5 with a null episode is removed, while EPISODE
        // 2 stored with "e2" does not match "other" and stays.
        dao.removeWithEpisode(1, 5, "VOD", null)
        dao.removeWithEpisode(1, 2, "EPISODE", "other")
        assertEquals(listOf(4, 3, 2), dao.getRecent(1, 30).first().map { it.streamId })
        dao.remove(1, 2, "EPISODE")
        // remove drops EPISODE 2, and clearAll for profile 2 leaves profile 1's two rows.
        dao.clearAll(2)
        assertEquals(2, dao.getRecent(1, 30).first().size)
        dao.clearAll(1)
        assertTrue(dao.getRecent(1, 30).first().isEmpty())
    }

    @Test
    fun epgCacheNowIsHalfOpenAndUpcomingIsOrdered() = runBlocking {
        val dao = db.epgDao()
        dao.insertAll(listOf(
            EpgCacheEntity(1, "ch", 200, 300, "B", null),
            EpgCacheEntity(1, "ch", 100, 200, "A", "d"),
            EpgCacheEntity(1, "ch", 300, 400, "C", null),
        ))
        // Ranges are half-open: time 200 belongs to B (200 to 300), not to A, which ends at 200,
        // while 199 still falls in A.
        assertEquals("B", dao.getNow(1, "ch", 200)!!.title)
        assertEquals("d", dao.getNow(1, "ch", 199)!!.description)
        assertNull(dao.getNow(1, "other", 150))
        // Rows were inserted as B, A, C, but come back in start order as B then C; A, which ends
        // at 200, is left out.
        assertEquals(listOf("B", "C"), dao.getUpcoming(1, "ch", 200, 10).first().map { it.title })
        // From time 0 with a limit of 1, only the earliest programme is returned.
        assertEquals(listOf("A"), dao.getUpcoming(1, "ch", 0, 1).first().map { it.title })
        dao.clear(1)
        assertNull(dao.getNow(1, "ch", 150))
    }

    @Test
    fun downloadsQueueLifecycle() = runBlocking {
        val dao = db.downloadDao()
        fun item(id: String, status: String, createdAt: Long) = DownloadEntity(
            id = id, profileId = 1, type = "EPISODE", streamId = 7, seriesId = 3, seasonNumber = 1, episodeNumber = 2,
            title = id, sourceUrl = "http://p/$id", fileName = "$id.enc", ivBase64 = "aXY=", status = status, createdAt = createdAt)
        // Three items: a DOWNLOADING (created 2), b QUEUED (created 3) and c PAUSED (created 1).
        dao.insert(item("a", "DOWNLOADING", 2))
        dao.insert(item("b", "QUEUED", 3))
        dao.insert(item("c", "PAUSED", 1))
        // nextPending picks a, so a DOWNLOADING row is pending and the paused c is not; the
        // pending count is a and b.
        assertEquals("a", dao.nextPending()!!.id)
        assertEquals(2, dao.observePendingCount().first())

        // requeueOrphans turns the DOWNLOADING row back to QUEUED.
        dao.requeueOrphans()
        assertEquals("QUEUED", dao.getById("a")!!.status)
        dao.setProgress("a", 50, 100)
        // markCompleted sets both downloaded and total bytes to 120, replacing the earlier
        // progress of 50 of 100.
        dao.markCompleted("a", 120, completedAt = 99)
        val done = dao.getById("a")!!
        assertEquals(listOf(120L, 120L, 99L), listOf(done.downloadedBytes, done.totalBytes, done.completedAt))
        assertEquals(listOf("a"), dao.observeCompleted(1).first().map { it.id })
        dao.setPlaybackPosition("a", 30, 60)
        assertEquals(30L to 60L, dao.observeById("a").first()!!.let { it.positionMs to it.durationMs })

        // setStatus stores the error message along with the status.
        dao.setStatus("b", "FAILED", "timeout")
        assertEquals("timeout", dao.getById("b")!!.errorMessage)
        // With a completed, the re-queued b is the next pending row again.
        dao.update(dao.getById("b")!!.copy(status = "QUEUED", errorMessage = null))
        assertEquals("b", dao.nextPending()!!.id)
        // pauseAll leaves nothing pending, so nextPending is null and the count is 0.
        dao.pauseAll()
        assertNull(dao.nextPending())
        assertEquals(0, dao.observePendingCount().first())
        dao.delete("c")
        // b (created 3) is listed before a (created 2) once c is deleted.
        assertEquals(listOf("b", "a"), dao.observeAll(1).first().map { it.id })
        assertEquals(2, dao.getAllOnce().size)
        assertEquals(2, dao.observeAllProfiles().first().size)
    }
}
