/*
 * Implements FavoriteDao on the favorites table, where queries identify a favorite by profileId,
 * streamId and type. add upserts one entity in a transaction, and remove deletes the row matching
 * all three values through one prepared statement reused across calls. getFavorites and isFavorite
 * each bind their arguments once and return a Flow that Room re-queries after any change to
 * favorites, so an add or a remove updates both observers. icon and categoryId are the nullable
 * columns, handled by explicit null checks on write and read.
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
 * Data access for the favorites table. Writes are transactional, and reads are exposed as Flow
 * results over the favorites table.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
    private final RoomDatabase __db;

    /**
     * Upserts one FavoriteEntity, binding its seven fields in INSERT column order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFavoriteEntity;

    /**
     * Shared prepared DELETE; it is acquired per call and released in a finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemove;

    public FavoriteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
            @Override
            public String createQuery() {
                // Adding a favorite that conflicts with a stored one replaces that row, so adding
                // the same stream twice leaves one refreshed row instead of an error.
                return "INSERT OR REPLACE INTO `favorites` (`profileId`,`streamId`,`type`,`name`,`icon`,`categoryId`,`addedAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteEntity entity) {
                statement.bindLong(1, entity.getProfileId());
                // streamId is an int widened to long here and read back with getInt.
                statement.bindLong(2, entity.getStreamId());
                statement.bindString(3, entity.getType());
                statement.bindString(4, entity.getName());
                // icon and categoryId get bindNull when absent; the other strings are bound
                // unconditionally.
                if (entity.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIcon());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCategoryId());
                }
                // addedAt sets the newest-first order used by getFavorites.
                statement.bindLong(7, entity.getAddedAt());
            }
        };
        this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // All three values must match, so removing a stream that is not a favorite deletes
                // nothing and does not fail.
                final String query = "DELETE FROM favorites WHERE profileId = ? AND streamId = ? AND type = ?";
                return query;
            }
        };
    }

    /**
     * Stores one favorite in a transaction: if the insert throws, endTransaction rolls it back.
     */
    @Override
    public Object add(final FavoriteEntity favorite,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFavoriteEntity.insert(favorite);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the matching favorite, holding the shared statement for the whole call.
     */
    @Override
    public Object remove(final long profileId, final int streamId, final String type,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens before the transaction starts, and the outer finally returns the
                // statement even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, profileId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, streamId);
                _argIndex = 3;
                _stmt.bindString(_argIndex, type);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is ignored, so zero deletions complete normally.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfRemove.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Flow of one profile's favorites of one type, re-emitted after each change to favorites.
     */
    @Override
    public Flow<List<FavoriteEntity>> getFavorites(final long profileId, final String type) {
        // Newest first: entries added at 300, 100 and 200 come out as 300, 200, 100.
        final String _sql = "SELECT * FROM favorites WHERE profileId = ? AND type = ? ORDER BY addedAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profileId);
        _argIndex = 2;
        _statement.bindString(_argIndex, type);
        // The table array makes Room watch favorites; false reads outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"favorites"}, new Callable<List<FavoriteEntity>>() {
            @Override
            public List<FavoriteEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
                    // An empty result gives an empty list, not null.
                    final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavoriteEntity _item;
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final int _tmpStreamId;
                        // Read as int to match the int streamId in the entity.
                        _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpIcon;
                        // NULL icon or categoryId map to Java null through an isNull check before
                        // reading.
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final long _tmpAddedAt;
                        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                        _item = new FavoriteEntity(_tmpProfileId,_tmpStreamId,_tmpType,_tmpName,_tmpIcon,_tmpCategoryId,_tmpAddedAt);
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
     * Flow of whether one stream is a favorite, re-evaluated after each change to favorites.
     */
    @Override
    public Flow<Boolean> isFavorite(final long profileId, final int streamId, final String type) {
        // EXISTS always yields one row holding 1 or 0, so the check reads a single column.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM favorites WHERE profileId = ? AND streamId = ? AND type = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profileId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, streamId);
        _argIndex = 3;
        _statement.bindString(_argIndex, type);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"favorites"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    final Boolean _result;
                    // A non-zero value maps to true; the false branch covers a cursor with no row.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp != 0;
                    } else {
                        _result = false;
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
     * Only long, int and String columns are involved, so no converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
