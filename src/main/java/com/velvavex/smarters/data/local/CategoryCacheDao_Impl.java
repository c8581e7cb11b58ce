/*
 * Keeps cached category payloads in the category_cache table through Room, with each method run
 * via CoroutinesRoom.execute and finished through the passed Continuation. put writes one row with
 * INSERT OR REPLACE inside a transaction. get reads a single row by its key column and yields null
 * when none matches. clear deletes every row of one profileId. The insertion adapter and the
 * delete statement are built once in the constructor against the same RoomDatabase, and each call
 * reuses them.
 */
package com.velvavex.smarters.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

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

public final class CategoryCacheDao_Impl implements CategoryCacheDao {
    /**
     * Database handle shared by the insertion adapter, the shared delete statement and every query
     * in this class.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT OR REPLACE statement and binds an entity's five fields in the column
     * order of that query.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCategoryCacheEntity;

    /**
     * Reusable prepared DELETE: each caller acquires it, binds the profile id and releases it
     * afterwards so the next call can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public CategoryCacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryCacheEntity = new EntityInsertionAdapter<CategoryCacheEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a uniqueness conflict into an overwrite of the existing row
                // instead of an error, so put behaves as an upsert.
                return "INSERT OR REPLACE INTO `category_cache` (`key`,`profileId`,`type`,`data`,`updatedAt`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CategoryCacheEntity entity) {
                // Placeholders are 1-based and follow the column list: key, profileId, type, data,
                // updatedAt. No field has a null branch, unlike the nullable columns in the other
                // DAOs.
                statement.bindString(1, entity.getKey());
                statement.bindLong(2, entity.getProfileId());
                statement.bindString(3, entity.getType());
                statement.bindString(4, entity.getData());
                statement.bindLong(5, entity.getUpdatedAt());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every cached entry of one profile, whatever its key or type.
                final String query = "DELETE FROM category_cache WHERE profileId = ?";
                return query;
            }
        };
    }

    /**
     * The true flag runs the callable in a transaction context; the explicit begin/end below also
     * wraps the single insert.
     */
    @Override
    public Object put(final CategoryCacheEntity e, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCategoryCacheEntity.insert(e);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE completes the suspend call with no value.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object get(final String key, final Continuation<? super CategoryCacheEntity> continuation) {
        // Filters on key alone, not profileId, so a key is looked up across all profiles.
        final String _sql = "SELECT * FROM category_cache WHERE key = ?";
        // Takes a pooled query object sized for one argument; it must be released once the cursor
        // is done, which the finally below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, key);
        // Lets a cancelled coroutine abort the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false runs the read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<CategoryCacheEntity>() {
                    @Override
                    public CategoryCacheEntity call() throws Exception {
                        final Cursor _cursor = __db.query(_statement, null);
                        try {
                            // Column indices are resolved by name once before any row is read, so
                            // table column order does not matter; a missing column throws
                            // IllegalArgumentException.
                            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                            final CategoryCacheEntity _result;
                            // Only the first row is mapped. No match makes moveToFirst return
                            // false and the result null; extra matching rows are ignored.
                            if (_cursor.moveToFirst()) {
                                final String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                                final long _tmpProfileId;
                                _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                                final String _tmpType;
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                                final String _tmpData;
                                _tmpData = _cursor.getString(_cursorIndexOfData);
                                final long _tmpUpdatedAt;
                                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                                _result = new CategoryCacheEntity(_tmpKey,_tmpProfileId,_tmpType,_tmpData,_tmpUpdatedAt);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // Runs on success and on exception, so the cursor is closed and the
                            // pooled query is returned even if mapping fails.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object clear(final long profileId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in the outer finally after
                // endTransaction, so the shared statement goes back even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, profileId);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so clearing a profile with zero
                        // rows completes normally.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because every column maps directly to a String or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
