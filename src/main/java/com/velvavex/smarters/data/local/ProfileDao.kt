/*
 * Room access to the profiles table: lists come back as Flows that re-emit on change, single
 * lookups as suspend calls. Switching profiles needs deactivateAll before activate, because
 * activate sets one row active without clearing the others. If several rows were active, both
 * active-profile queries would return just one of them.
 */
package com.velvavex.smarters.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    /**
     * Most recently used profile comes first, since activate stamps lastUsed.
     */
    @Query("SELECT * FROM profiles ORDER BY lastUsed DESC")
    fun getAll(): Flow<List<ProfileEntity>>

    @Query("SELECT * FROM profiles WHERE isActive = 1 LIMIT 1")
    suspend fun getActive(): ProfileEntity?

    @Query("SELECT * FROM profiles WHERE id = :id")
    suspend fun getById(id: Long): ProfileEntity?

    @Query("SELECT * FROM profiles WHERE username = :username AND password = :password LIMIT 1")
    suspend fun findByCredentials(username: String, password: String): ProfileEntity?

    @Query("SELECT * FROM profiles WHERE isActive = 1 LIMIT 1")
    fun getActiveFlow(): Flow<ProfileEntity?>

    /**
     * REPLACE means inserting a row with an existing id overwrites it, and the return value is the
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profile: ProfileEntity): Long

    @Update
    suspend fun update(profile: ProfileEntity)

    @Query("UPDATE profiles SET isActive = 0")
    suspend fun deactivateAll()

    /**
     * The timestamp defaults to the time of the call, so activation also refreshes recency
     * ordering.
     */
    @Query("UPDATE profiles SET isActive = 1, lastUsed = :timestamp WHERE id = :profileId")
    suspend fun activate(profileId: Long, timestamp: Long = System.currentTimeMillis())

    @Delete
    suspend fun delete(profile: ProfileEntity)
}
