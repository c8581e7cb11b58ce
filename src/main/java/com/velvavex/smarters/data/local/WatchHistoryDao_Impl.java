package com.velvavex.smarters.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.H50;
import unnamed.N80;
import unnamed.Ne0;
import unnamed.Pi;
import unnamed.XI;
import unnamed.a00;
import unnamed.cj0;
import unnamed.d00;
import unnamed.kr;
import unnamed.wt;

/**
 * Room-style DAO over the single watch_history table. Writes run inside a transaction on __db, and
 * reads map every column of the table back into a WatchHistoryEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final a00 __db;

  private final kr<WatchHistoryEntity> __insertionAdapterOfWatchHistoryEntity;

  private final H50 __preparedStmtOfClearAll;

  private final H50 __preparedStmtOfRemove;

  private final H50 __preparedStmtOfRemoveWithEpisode;

  private final H50 __preparedStmtOfTrimContinueWatching;

  public WatchHistoryDao_Impl(final a00 __db) {
    this.__db = __db;
    // Bind indices 1 to 12 follow the column order in the INSERT below. Reordering either side
    // without the other writes values into the wrong columns.
    this.__insertionAdapterOfWatchHistoryEntity = new kr<WatchHistoryEntity>(__db) {
      @Override
      public void bind(final N80 statement, final WatchHistoryEntity entity) {
        statement.v(1, entity.getProfileId());
        statement.v(2, entity.getStreamId());
        statement.g(3, entity.getType());
        statement.g(4, entity.getName());
        // icon, episodeId, seriesId, seasonNumber and episodeNumber are the nullable fields. Each
        // null goes through its own call instead of the value call, so it is stored as NULL.
        if (entity.getIcon() == null) {
          statement.O(5);
        } else {
          statement.g(5, entity.getIcon());
        }
        if (entity.getEpisodeId() == null) {
          statement.O(6);
        } else {
          statement.g(6, entity.getEpisodeId());
        }
        if (entity.getSeriesId() == null) {
          statement.O(7);
        } else {
          statement.v(7, entity.getSeriesId());
        }
        if (entity.getSeasonNumber() == null) {
          statement.O(8);
        } else {
          statement.v(8, entity.getSeasonNumber());
        }
        if (entity.getEpisodeNumber() == null) {
          statement.O(9);
        } else {
          statement.v(9, entity.getEpisodeNumber());
        }
        statement.v(10, entity.getPositionMs());
        statement.v(11, entity.getDurationMs());
        statement.v(12, entity.getLastWatched());
      }

      @Override
      public String createQuery() {
        // On a uniqueness conflict, OR REPLACE deletes the old row and inserts this one. Every
        // column is rewritten, so callers must pass a complete entity, not only the changed
        // fields.
        return "INSERT OR REPLACE INTO `watch_history` (`profileId`,`streamId`,`type`,`name`,`icon`,`episodeId`,`seriesId`,`seasonNumber`,`episodeNumber`,`positionMs`,`durationMs`,`lastWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfClearAll = new H50(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history WHERE profileId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new H50(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM watch_history WHERE profileId = ? AND streamId = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveWithEpisode = new H50(__db) {
      @Override
      public String createQuery() {
        // When the episode argument is NULL, "episodeId = ?" is never true. The second placeholder
        // with IS NULL then matches rows whose episodeId is NULL. For a non-null value "? IS NULL"
        // is false, so only plain equality applies. Placeholders 4 and 5 must get the same value.
        final String _query = "DELETE FROM watch_history WHERE profileId = ? AND streamId = ? AND type = ? AND (episodeId = ? OR (? IS NULL AND episodeId IS NULL))";
        return _query;
      }
    };
    this.__preparedStmtOfTrimContinueWatching = new H50(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest "keep" in-progress rows and deletes older in-progress rows. Rows of
        // other types, unstarted rows and nearly finished rows are untouched. The WHERE filter
        // repeats the one in getContinueWatching, and both copies must change together.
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

  @Override
  public Object upsert(final WatchHistoryEntity history,
      final Pi<? super Ne0> $completion) {
    return cj0.k(__db, new Callable<Ne0>() {
      @Override
      public Ne0 call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns normally. If the insert
        // throws, endTransaction in the finally runs on an unmarked transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWatchHistoryEntity.insert(history);
          __db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final long profileId, final Pi<? super Ne0> $completion) {
    return cj0.k(__db, new Callable<Ne0>() {
      @Override
      public Ne0 call() throws Exception {
        // The acquired statement goes back in the outer finally, whether the transaction succeeds
        // or throws.
        final N80 _stmt = __preparedStmtOfClearAll.acquire();
        int _argIndex = 1;
        _stmt.v(_argIndex, profileId);
        try {
          __db.beginTransaction();
          try {
            _stmt.i();
            __db.setTransactionSuccessful();
            return Ne0.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public wt<List<WatchHistoryEntity>> getContinueWatching(final long profileId, final int limit) {
    // Only VOD and EPISODE rows that are started (positionMs > 0) and not within the last 30000 ms
    // count as in progress. Example: with durationMs 600000, a position of 575000 is not below
    // 570000 and is excluded. With durationMs 0 the bound is -30000, so nothing passes.
    final String _sql = "SELECT * FROM watch_history WHERE profileId = ? AND type IN ('VOD','EPISODE') AND positionMs > 0 AND positionMs < durationMs - 30000 ORDER BY lastWatched DESC LIMIT ?";
    final d00 _statement = d00.s(2, _sql);
    int _argIndex = 1;
    _statement.v(_argIndex, profileId);
    _argIndex = 2;
    _statement.v(_argIndex, limit);
    return cj0.g(__db, new String[] {"watch_history"}, new Callable<List<WatchHistoryEntity>>() {
      @Override
      public List<WatchHistoryEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfProfileId = XI.t(_cursor, "profileId");
          final int _cursorIndexOfStreamId = XI.t(_cursor, "streamId");
          final int _cursorIndexOfType = XI.t(_cursor, "type");
          final int _cursorIndexOfName = XI.t(_cursor, "name");
          final int _cursorIndexOfIcon = XI.t(_cursor, "icon");
          final int _cursorIndexOfEpisodeId = XI.t(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = XI.t(_cursor, "seriesId");
          final int _cursorIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
          final int _cursorIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
          final int _cursorIndexOfPositionMs = XI.t(_cursor, "positionMs");
          final int _cursorIndexOfDurationMs = XI.t(_cursor, "durationMs");
          final int _cursorIndexOfLastWatched = XI.t(_cursor, "lastWatched");
          // getCount only presizes the list. The loop still decides the contents, and an empty
          // cursor gives an empty list, not null.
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
            // Nullable integer columns are checked with isNull before getInt. Reading NULL with
            // getInt would yield 0 rather than null.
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

      // Unlike get(), call() here does not finish the statement. That is left to finalize, so the
      // bound statement stays usable for every call() of this callable.
      @SuppressWarnings("deprecation")
      @Override
      public void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public wt<List<WatchHistoryEntity>> getRecent(final long profileId, final int limit) {
    // Unlike getContinueWatching, this reads every type and every position for the profile, newest
    // first.
    final String _sql = "SELECT * FROM watch_history WHERE profileId = ? ORDER BY lastWatched DESC LIMIT ?";
    final d00 _statement = d00.s(2, _sql);
    int _argIndex = 1;
    _statement.v(_argIndex, profileId);
    _argIndex = 2;
    _statement.v(_argIndex, limit);
    return cj0.g(__db, new String[] {"watch_history"}, new Callable<List<WatchHistoryEntity>>() {
      @Override
      public List<WatchHistoryEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfProfileId = XI.t(_cursor, "profileId");
          final int _cursorIndexOfStreamId = XI.t(_cursor, "streamId");
          final int _cursorIndexOfType = XI.t(_cursor, "type");
          final int _cursorIndexOfName = XI.t(_cursor, "name");
          final int _cursorIndexOfIcon = XI.t(_cursor, "icon");
          final int _cursorIndexOfEpisodeId = XI.t(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = XI.t(_cursor, "seriesId");
          final int _cursorIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
          final int _cursorIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
          final int _cursorIndexOfPositionMs = XI.t(_cursor, "positionMs");
          final int _cursorIndexOfDurationMs = XI.t(_cursor, "durationMs");
          final int _cursorIndexOfLastWatched = XI.t(_cursor, "lastWatched");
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
        _statement.t();
      }
    });
  }

  @Override
  public Object get(final long profileId, final int streamId, final String type,
      final Pi<? super WatchHistoryEntity> $completion) {
    // LIMIT 1 with moveToFirst returns at most one entity. The result is null when no row matches.
    final String _sql = "SELECT * FROM watch_history WHERE profileId = ? AND streamId = ? AND type = ? LIMIT 1";
    final d00 _statement = d00.s(3, _sql);
    int _argIndex = 1;
    _statement.v(_argIndex, profileId);
    _argIndex = 2;
    _statement.v(_argIndex, streamId);
    _argIndex = 3;
    _statement.g(_argIndex, type);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return cj0.j(__db, _cancellationSignal, new Callable<WatchHistoryEntity>() {
      @Override
      public WatchHistoryEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfProfileId = XI.t(_cursor, "profileId");
          final int _cursorIndexOfStreamId = XI.t(_cursor, "streamId");
          final int _cursorIndexOfType = XI.t(_cursor, "type");
          final int _cursorIndexOfName = XI.t(_cursor, "name");
          final int _cursorIndexOfIcon = XI.t(_cursor, "icon");
          final int _cursorIndexOfEpisodeId = XI.t(_cursor, "episodeId");
          final int _cursorIndexOfSeriesId = XI.t(_cursor, "seriesId");
          final int _cursorIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
          final int _cursorIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
          final int _cursorIndexOfPositionMs = XI.t(_cursor, "positionMs");
          final int _cursorIndexOfDurationMs = XI.t(_cursor, "durationMs");
          final int _cursorIndexOfLastWatched = XI.t(_cursor, "lastWatched");
          final WatchHistoryEntity _result;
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
          // This statement serves a single query, so it is finished right after the cursor is
          // closed.
          _statement.t();
        }
      }
    }, $completion);
  }

  @Override
  public Object remove(final long profileId, final int streamId, final String type,
      final Pi<? super Ne0> $completion) {
    return cj0.k(__db, new Callable<Ne0>() {
      @Override
      public Ne0 call() throws Exception {
        final N80 _stmt = __preparedStmtOfRemove.acquire();
        int _argIndex = 1;
        _stmt.v(_argIndex, profileId);
        _argIndex = 2;
        _stmt.v(_argIndex, streamId);
        _argIndex = 3;
        _stmt.g(_argIndex, type);
        try {
          __db.beginTransaction();
          try {
            _stmt.i();
            __db.setTransactionSuccessful();
            return Ne0.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemove.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object removeWithEpisode(final long profileId, final int streamId, final String type,
      final String episodeId, final Pi<? super Ne0> $completion) {
    return cj0.k(__db, new Callable<Ne0>() {
      @Override
      public Ne0 call() throws Exception {
        final N80 _stmt = __preparedStmtOfRemoveWithEpisode.acquire();
        int _argIndex = 1;
        _stmt.v(_argIndex, profileId);
        _argIndex = 2;
        _stmt.v(_argIndex, streamId);
        _argIndex = 3;
        _stmt.g(_argIndex, type);
        _argIndex = 4;
        // The same episodeId goes to both placeholders because the query tests it twice, once for
        // equality and once for IS NULL.
        if (episodeId == null) {
          _stmt.O(_argIndex);
        } else {
          _stmt.g(_argIndex, episodeId);
        }
        _argIndex = 5;
        if (episodeId == null) {
          _stmt.O(_argIndex);
        } else {
          _stmt.g(_argIndex, episodeId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.i();
            __db.setTransactionSuccessful();
            return Ne0.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveWithEpisode.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object trimContinueWatching(final long profileId, final int keep,
      final Pi<? super Ne0> $completion) {
    return cj0.k(__db, new Callable<Ne0>() {
      @Override
      public Ne0 call() throws Exception {
        final N80 _stmt = __preparedStmtOfTrimContinueWatching.acquire();
        int _argIndex = 1;
        // profileId is bound twice because it filters both the outer DELETE (placeholder 1) and
        // the inner SELECT (placeholder 2). Placeholder 3 is the LIMIT that sets how many rows are
        // kept.
        _stmt.v(_argIndex, profileId);
        _argIndex = 2;
        _stmt.v(_argIndex, profileId);
        _argIndex = 3;
        _stmt.v(_argIndex, keep);
        try {
          __db.beginTransaction();
          try {
            _stmt.i();
            __db.setTransactionSuccessful();
            return Ne0.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfTrimContinueWatching.release(_stmt);
        }
      }
    }, $completion);
  }

  // No type converters are needed because every column maps directly to a long, int, String or
  // Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
