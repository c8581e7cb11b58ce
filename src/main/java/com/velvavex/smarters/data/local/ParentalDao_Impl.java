/*
 * Keeps category locks in parental_locks, where a lock is the triple profileId, categoryId, type.
 * lock upserts one triple, and unlock deletes the row matching all three. getLocks returns a Flow
 * of every lock of a profile, which Room re-queries whenever parental_locks changes, so lock and
 * unlock calls show up in its next emission. The insertion adapter and the shared delete statement
 * are created once in the constructor and reused by every call.
 */
package com.velvavex.smarters.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the parental_locks table. Each write runs in its own transaction, and getLocks
 * is exposed as a Flow.
 */
public final class ParentalDao_Impl implements ParentalDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfParentalLockEntity;

    /**
     * Shared prepared DELETE, acquired and bound per unlock call and released in a finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfUnlock;

    public ParentalDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfParentalLockEntity = new EntityInsertionAdapter<ParentalLockEntity>(__db) {
            @Override
            public String createQuery() {
                // Locking a triple that conflicts with a stored row replaces it, so repeated lock
                // calls do not fail.
                return "INSERT OR REPLACE INTO `parental_locks` (`profileId`,`categoryId`,`type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParentalLockEntity entity) {
                // All three values are bound without null checks.
                statement.bindLong(1, entity.getProfileId());
                statement.bindString(2, entity.getCategoryId());
                statement.bindString(3, entity.getType());
            }
        };
        this.__preparedStmtOfUnlock = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Requires all three values to match; unlocking something not locked removes
                // nothing.
                final String query = "DELETE FROM parental_locks WHERE profileId = ? AND categoryId = ? AND type = ?";
                return query;
            }
        };
    }

    /**
     * Inserts the lock in a transaction, which endTransaction rolls back if the insert throws.
     */
    @Override
    public Object lock(final ParentalLockEntity lockEntity,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfParentalLockEntity.insert(lockEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes one lock, holding the shared statement for the whole call.
     */
    @Override
    public Object unlock(final long profileId, final String categoryId, final String type,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Bound before the transaction; the outer finally returns the statement even if
                // the delete fails.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUnlock.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, profileId);
                _argIndex = 2;
                _stmt.bindString(_argIndex, categoryId);
                _argIndex = 3;
                _stmt.bindString(_argIndex, type);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUnlock.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Flow of a profile's locks, refreshed after every write to parental_locks.
     */
    @Override
    public Flow<List<ParentalLockEntity>> getLocks(final long profileId) {
        // No ORDER BY, so the query sets no order for the locks.
        final String _sql = "SELECT * FROM parental_locks WHERE profileId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profileId);
        // Room watches parental_locks for invalidation; false reads without a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"parental_locks"}, new Callable<List<ParentalLockEntity>>() {
            @Override
            public List<ParentalLockEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // A profile with no locks yields an empty list, never null.
                    final List<ParentalLockEntity> _result = new ArrayList<ParentalLockEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ParentalLockEntity _item;
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item = new ParentalLockEntity(_tmpProfileId,_tmpCategoryId,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only once the flow's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Columns map directly to long and String, so no converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
