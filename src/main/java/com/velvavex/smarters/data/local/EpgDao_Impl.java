/*
 * Caches programme-guide entries per profile and channel in epg_cache. insertAll upserts a whole
 * batch in one transaction, and clear drops all of one profile's rows. getUpcoming observes
 * entries that have not yet ended, ordered by start time and capped by a limit. getNow finds the
 * one entry whose time span covers a given instant. The Flow built by getUpcoming watches
 * epg_cache, so writes through insertAll or clear make it re-run its query and emit a fresh list.
 */
package com.velvavex.smarters.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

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
 * Data access for the epg_cache table. Writes are transactional. The one-shot read returns null on
 * no match, and the list read is exposed as a Flow.
 */
public final class EpgDao_Impl implements EpgDao {
    private final RoomDatabase __db;

    /**
     * Batch inserter; each entity is bound in the six-column order of its INSERT.
     */
    private final EntityInsertionAdapter __insertionAdapterOfEpgCacheEntity;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public EpgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEpgCacheEntity = new EntityInsertionAdapter<EpgCacheEntity>(__db) {
            @Override
            public String createQuery() {
                // A conflicting row replaces the stored one, so re-inserting the same guide entry
                // overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `epg_cache` (`profileId`,`epgChannelId`,`startTimestamp`,`stopTimestamp`,`title`,`description`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EpgCacheEntity entity) {
                statement.bindLong(1, entity.getProfileId());
                statement.bindString(2, entity.getEpgChannelId());
                statement.bindLong(3, entity.getStartTimestamp());
                statement.bindLong(4, entity.getStopTimestamp());
                statement.bindString(5, entity.getTitle());
                // description is the only column here that may be null; it gets bindNull, while
                // the other strings are bound unconditionally.
                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every guide entry of the profile across all channels.
                final String query = "DELETE FROM epg_cache WHERE profileId = ?";
                return query;
            }
        };
    }

    /**
     * The insert of every item shares one transaction.
     */
    @Override
    public Object insertAll(final List<EpgCacheEntity> items,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Either all items are stored, or an exception in any insert rolls back the whole
                // batch; an empty list commits with no rows written.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEpgCacheEntity.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(final long profileId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement returns to the pool even when the delete fails.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, profileId);
                try {
                    __db.beginTransaction();
                    try {
                        // Zero matching rows is not an error; the affected count is ignored.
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
     * Binds its four arguments once and returns a Flow whose query re-runs after each change to
     * epg_cache.
     */
    @Override
    public Flow getUpcoming(final long profileId, final String epgChannelId, final long from,
            final int limit) {
        // stopTimestamp > from keeps programmes still running at from. With from=1000, an entry
        // 900–1100 is included, while an entry 800–1000 is excluded because its stop equals from.
        // Rows come ascending by startTimestamp, at most limit of them; in SQLite a negative LIMIT
        // means no upper bound.
        final String _sql = "SELECT * FROM epg_cache WHERE profileId = ? AND epgChannelId = ? AND stopTimestamp > ? ORDER BY startTimestamp ASC LIMIT ?";
        // Four placeholders, bound in query order below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profileId);
        _argIndex = 2;
        _statement.bindString(_argIndex, epgChannelId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, from);
        _argIndex = 4;
        // The int limit is widened to long for binding.
        _statement.bindLong(_argIndex, limit);
        // The table-name array tells Room's invalidation tracker to watch epg_cache; false reads
        // without a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"epg_cache"}, new Callable<List<EpgCacheEntity>>() {
            @Override
            public List<EpgCacheEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                    final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
                    final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
                    final int _cursorIndexOfStopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimestamp");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    // Sized from the row count; no matching rows yields an empty list, never null.
                    final List<EpgCacheEntity> _result = new ArrayList<EpgCacheEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EpgCacheEntity _item;
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpEpgChannelId;
                        _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
                        final long _tmpStartTimestamp;
                        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                        final long _tmpStopTimestamp;
                        _tmpStopTimestamp = _cursor.getLong(_cursorIndexOfStopTimestamp);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDescription;
                        // isNull is checked first so a NULL description maps to a Java null.
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item = new EpgCacheEntity(_tmpProfileId,_tmpEpgChannelId,_tmpStartTimestamp,_tmpStopTimestamp,_tmpTitle,_tmpDescription);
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
     * One-shot lookup of the entry airing at a given instant, returning null when nothing covers
     * it.
     */
    @Override
    public Object getNow(final long profileId, final String epgChannelId, final long now,
            final Continuation<? super EpgCacheEntity> continuation) {
        // now is bound twice, giving a half-open span test start <= now < stop. With now=1000, an
        // entry 1000–1200 matches but 800–1000 does not. With no ORDER BY, the query does not fix
        // which row LIMIT 1 returns when spans overlap.
        final String _sql = "SELECT * FROM epg_cache WHERE profileId = ? AND epgChannelId = ? AND startTimestamp <= ? AND stopTimestamp > ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, profileId);
        _argIndex = 2;
        _statement.bindString(_argIndex, epgChannelId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, now);
        _argIndex = 4;
        _statement.bindLong(_argIndex, now);
        // Lets coroutine cancellation stop the query mid-run.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<EpgCacheEntity>() {
                    @Override
                    public EpgCacheEntity call() throws Exception {
                        final Cursor _cursor = __db.query(_statement, null);
                        try {
                            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
                            final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
                            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
                            final int _cursorIndexOfStopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimestamp");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            final EpgCacheEntity _result;
                            // No covering entry leaves the cursor empty, so the result is null.
                            if (_cursor.moveToFirst()) {
                                final long _tmpProfileId;
                                _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                                final String _tmpEpgChannelId;
                                _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
                                final long _tmpStartTimestamp;
                                _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                                final long _tmpStopTimestamp;
                                _tmpStopTimestamp = _cursor.getLong(_cursorIndexOfStopTimestamp);
                                final String _tmpTitle;
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                _result = new EpgCacheEntity(_tmpProfileId,_tmpEpgChannelId,_tmpStartTimestamp,_tmpStopTimestamp,_tmpTitle,_tmpDescription);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // Closing the cursor and releasing the pooled query happen whether
                            // mapping succeeds or throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * All columns map to long or String, so no converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
