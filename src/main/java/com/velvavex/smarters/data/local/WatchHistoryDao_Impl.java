/*
 * Stores and reads per-profile watch-history rows in the watch_history table through Room. The
 * constructor builds one insert adapter and four reusable delete statements over the shared
 * database. Each suspending write acquires its statement, binds its arguments, runs it inside a
 * transaction and then releases it. The two list readers return Flows that re-run their SELECT
 * whenever watch_history changes, and get does a one-off lookup; all three map cursor rows to
 * WatchHistoryEntity the same way. The continue-watching filter appears in both
 * getContinueWatching and trimContinueWatching, so the two must be changed together.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  // Database shared by every operation here; all statements, transactions and Flow invalidation go
  // through it.
  private final RoomDatabase __db;

  // Writes a whole WatchHistoryEntity with INSERT OR REPLACE; used only by upsert.
  private final EntityInsertionAdapter<WatchHistoryEntity> __insertionAdapterOfWatchHistoryEntity;

  // Reusable compiled DELETE for one profile's rows; acquire and release must always be paired so
  // that another caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Reusable DELETE keyed on profile, stream and type, which ignores episodeId and so removes
  // every episode row of that stream.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  // Reusable DELETE that also matches episodeId, treating a null argument as "rows whose episodeId
  // is null".
  private final SharedSQLiteStatement __preparedStmtOfRemoveWithEpisode;

  // Reusable DELETE that keeps only the newest continue-watching rows of a profile; it takes three
  // arguments.
  private final SharedSQLiteStatement __preparedStmtOfTrimContinueWatching;

  // Only builds the statement objects; none of them is compiled or run until first acquired or
  // inserted.
  public WatchHistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchHistoryEntity = new EntityInsertionAdapter<WatchHistoryEntity>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final WatchHistoryEntity entity) {
        // Placeholders are 1-based and follow the column order in createQuery, so adding a column
        // means shifting every index after it.
        statement.bindLong(1, entity.getProfileId());
        statement.bindLong(2, entity.getStreamId());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getName());
        // Nullable columns get bindNull explicitly, because binding the value directly would fail
        // on null (a String) or unbox null (an Integer).
        if (entity.getIcon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getIcon());
        }
        if (entity.getEpisodeId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEpisodeId());
        }
        if (entity.getSeriesId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSeriesId());
        }
        if (entity.getSeasonNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSeasonNumber());
        }
        if (entity.getEpisodeNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getEpisodeNumber());
        }
        // Position, duration and lastWatched are always bound as longs and are never null, which
        // the continue-watching comparisons rely on.
        statement.bindLong(10, entity.getPositionMs());
        statement.bindLong(11, entity.getDurationMs());
        statement.bindLong(12, entity.getLastWatched());
      }

      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: a row that conflicts on a primary or unique key is
        // deleted and the new row inserted in its place, so repeated saves for the same item
        // update it rather than failing.
        return "INSERT OR REPLACE INTO `watch_history` (`profileId`,`streamId`,`type`,`name`,`icon`,`episodeId`,`seriesId`,`seasonNumber`,`episodeNumber`,`positionMs`,`durationMs`,`lastWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history WHERE profileId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history WHERE profileId = ? AND streamId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveWithEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second episodeId placeholder gets the same value as the fourth, because "episodeId =
        // NULL" is never true in SQL and only the IS NULL branch can match null episodes.
        final String _query = "DELETE FROM watch_history WHERE profileId = ? AND streamId = ? AND type = ? AND (episodeId = ? OR (? IS NULL AND episodeId IS NULL))";
        return _query;
      }
    };
    this.__preparedStmtOfTrimContinueWatching = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner query picks the newest LIMIT rows that pass the continue-watching filter, and
        // the outer DELETE drops filtered rows older than the oldest of those. With keep 3 and
        // lastWatched values 500, 400, 300, 200 and 100, MIN is 300, so 200 and 100 are deleted.
        // Rows tied with the cutoff survive, so more than keep rows can remain. If the profile has
        // keep rows or fewer, nothing older exists and nothing is deleted. With keep 0 the
        // subquery is empty, MIN is NULL, the comparison is never true and nothing is deleted
        // either.
        final String _query = "\n"
                + "        DELETE FROM watch_history\n"
                + "        WHERE profileId = ?\n"
                + "          AND type IN ('VOD','EPISODE')\n"
                + "          AND positionMs > 0\n"
                + "          AND positionMs < durationMs - 30000\n"
                + "          AND lastWatched < (\n"
                + "              SELECT MIN(lastWatched) FROM (\n"
                + "                  SELECT lastWatched FROM watch_history\n"
                + "                  WHERE profileId = ?\n"
                + "                    AND type IN ('VOD','EPISODE')\n"
                + "                    AND positionMs > 0\n"
                + "                    AND positionMs < durationMs - 30000\n"
                + "                  ORDER BY lastWatched DESC\n"
                + "                  LIMIT ?\n"
                + "              )\n"
                + "          )\n"
                + "    ";
        return _query;
      }
    };
  }

  // Suspends until the row is written; it returns a continuation-driven Object because it
  // implements a Kotlin suspend function.
  @Override
  public Object upsert(final WatchHistoryEntity history,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the callable on its transaction executor, so writes are
    // serialized with other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert commit as one unit; setTransactionSuccessful
        // must come before endTransaction, or the change is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWatchHistoryEntity.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every watch_history row for the profile, of any type.
  @Override
  public Object clearAll(final long profileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction opens; the outer finally still releases the
        // statement if the bind or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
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
          // Releasing returns the compiled statement to the shared holder; skipping it would make
          // later calls compile a new one each time.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the profile's in-progress VOD and EPISODE rows, newest first, capped at limit.
  @Override
  public Flow<List<WatchHistoryEntity>> getContinueWatching(final long profileId, final int limit) {
    // A row counts only if positionMs is above 0 and more than 30000 below durationMs. With
    // duration 3600000 and position 3580000 the test 3580000 < 3570000 fails, so a nearly finished
    // item drops out. A row with duration 0 never qualifies, because no positive position is below
    // -30000. A negative limit removes the cap in SQLite.
    final String _sql = "SELECT * FROM watch_history WHERE profileId = ? AND type IN ('VOD','EPISODE') AND positionMs > 0 AND positionMs < durationMs - 30000 ORDER BY lastWatched DESC LIMIT ?";
    // Arguments are bound once here, and the same bound query is re-run on every emission of the
    // Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The false flag means no transaction; the table array makes Room re-run the query and emit a
    // fresh list after any write to watch_history, including those made by this class.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"watch_history"}, new Callable<List<WatchHistoryEntity>>() {
      @Override
      public List<WatchHistoryEntity> call() throws Exception {
        // Columns are looked up by name rather than by position, so the mapping holds even if the
        // SELECT * column order differs from the entity's; a missing column throws.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
          final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
          final int _cursorIndexOfLastWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatched");
          // The list is presized to the row count, and an empty result gives an empty list rather
          // than null.
          final List<WatchHistoryEntity> _result = new ArrayList<WatchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchHistoryEntity _item;
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            // Nullable columns are checked with isNull first, because getInt on a NULL would
            // return 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final Integer _tmpSeasonNumber;
            if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null;
            } else {
              _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            }
            final long _tmpPositionMs;
            _tmpPositionMs = _cursor.getLong(_cursorIndexOfPositionMs);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
            final long _tmpLastWatched;
            _tmpLastWatched = _cursor.getLong(_cursorIndexOfLastWatched);
            // Constructor arguments follow the entity's declared parameter order; mismatching two
            // columns of the same type would not fail to compile.
            _item = new WatchHistoryEntity(_tmpProfileId,_tmpStreamId,_tmpType,_tmpName,_tmpIcon,_tmpEpisodeId,_tmpSeriesId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPositionMs,_tmpDurationMs,_tmpLastWatched);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @SuppressWarnings("deprecation")
      @Override
      public void finalize() {
        // The bound query is released only when this callable is finalized, because every
        // re-emission of the Flow needs it.
        _statement.release();
      }
    });
  }

  // Emits the profile's most recent rows of every type and progress state, newest first, capped at
  // limit.
  @Override
  public Flow<List<WatchHistoryEntity>> getRecent(final long profileId, final int limit) {
    // Unlike getContinueWatching there is no type or position filter, so finished items and other
    // types are included.
    final String _sql = "SELECT * FROM watch_history WHERE profileId = ? ORDER BY lastWatched DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The row mapping below matches the one in getContinueWatching; a change to the entity needs
    // both kept in step.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"watch_history"}, new Callable<List<WatchHistoryEntity>>() {
      @Override
      public List<WatchHistoryEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
          final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
          final int _cursorIndexOfLastWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatched");
          final List<WatchHistoryEntity> _result = new ArrayList<WatchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WatchHistoryEntity _item;
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final Integer _tmpSeasonNumber;
            if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null;
            } else {
              _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            }
            final long _tmpPositionMs;
            _tmpPositionMs = _cursor.getLong(_cursorIndexOfPositionMs);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
            final long _tmpLastWatched;
            _tmpLastWatched = _cursor.getLong(_cursorIndexOfLastWatched);
            _item = new WatchHistoryEntity(_tmpProfileId,_tmpStreamId,_tmpType,_tmpName,_tmpIcon,_tmpEpisodeId,_tmpSeriesId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPositionMs,_tmpDurationMs,_tmpLastWatched);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @SuppressWarnings("deprecation")
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first matching row, or null through the continuation when none matches.
  @Override
  public Object get(final long profileId, final int streamId, final String type,
      final Continuation<? super WatchHistoryEntity> $completion) {
    // LIMIT 1 means that if several rows share profile, stream and type (for example, episodes
    // with different episodeId), an arbitrary one is returned.
    final String _sql = "SELECT * FROM watch_history WHERE profileId = ? AND streamId = ? AND type = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, streamId);
    _argIndex = 3;
    _statement.bindString(_argIndex, type);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WatchHistoryEntity>() {
      @Override
      public WatchHistoryEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
          final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
          final int _cursorIndexOfLastWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatched");
          final WatchHistoryEntity _result;
          // moveToFirst is false on an empty cursor, which leads to the null result.
          if (_cursor.moveToFirst()) {
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final Integer _tmpSeasonNumber;
            if (_cursor.isNull(_cursorIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null;
            } else {
              _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            }
            final long _tmpPositionMs;
            _tmpPositionMs = _cursor.getLong(_cursorIndexOfPositionMs);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_cursorIndexOfDurationMs);
            final long _tmpLastWatched;
            _tmpLastWatched = _cursor.getLong(_cursorIndexOfLastWatched);
            _result = new WatchHistoryEntity(_tmpProfileId,_tmpStreamId,_tmpType,_tmpName,_tmpIcon,_tmpEpisodeId,_tmpSeriesId,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpPositionMs,_tmpDurationMs,_tmpLastWatched);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Here the query is released as soon as it has run, since, unlike the Flow readers, it
          // is executed only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes by profile, stream and type only, so every row of that stream, whatever its episodeId,
  // is removed.
  @Override
  public Object remove(final long profileId, final int streamId, final String type,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, streamId);
        _argIndex = 3;
        // The type must not be null, since it is bound with bindString, which rejects null.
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
          __preparedStmtOfRemove.release(_stmt);
        }
      }
    }, $completion);
  }

  // Narrows remove to one episodeId, or to rows without one when episodeId is null.
  @Override
  public Object removeWithEpisode(final long profileId, final int streamId, final String type,
      final String episodeId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveWithEpisode.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, streamId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, type);
        _argIndex = 4;
        if (episodeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, episodeId);
        }
        // Fills the placeholder inside "? IS NULL" with the same value. For episodeId "e1" that
        // test is false, so only episodeId = 'e1' matches; for null, only rows whose episodeId is
        // null match.
        _argIndex = 5;
        if (episodeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, episodeId);
        }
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
          __preparedStmtOfRemoveWithEpisode.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the continue-watching rows of a profile beyond the newest keep, using the same filter
  // as getContinueWatching; see the statement's query for the tie and edge cases.
  @Override
  public Object trimContinueWatching(final long profileId, final int keep,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrimContinueWatching.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 2;
        // The profile is bound twice because the outer DELETE and the inner SELECT each have their
        // own profileId placeholder; leaving the second unbound would compare against NULL and
        // delete nothing.
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        // keep fills the inner LIMIT and decides how many of the newest rows survive.
        _stmt.bindLong(_argIndex, keep);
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
          __preparedStmtOfTrimContinueWatching.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns an empty list, so Room needs no type converters for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
