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
import unnamed.jr;
import unnamed.kr;
import unnamed.wt;

/**
 * Access to the downloads table. Each write uses one fixed SQL string, and every row read uses the
 * same 24-column mapping to DownloadEntity. A new column therefore has to be added to both binders
 * and to every reader below.
 */
public final class DownloadDao_Impl implements DownloadDao {
  private final a00 __db;

  /**
   * Used only by insert; its query replaces a row whose key clashes with the new one.
   */
  private final kr __insertionAdapterOfDownloadEntity;

  /**
   * Used only by update; it matches on id and never inserts.
   */
  private final jr __updateAdapterOfDownloadEntity;

  /**
   * One statement object per fixed write query. Each write method takes it with acquire() and
   * gives it back with release() in an outer finally.
   */
  private final H50 __preparedStmtOfSetStatus;

  private final H50 __preparedStmtOfSetProgress;

  private final H50 __preparedStmtOfMarkCompleted;

  private final H50 __preparedStmtOfSetPlaybackPosition;

  private final H50 __preparedStmtOfRequeueOrphans;

  private final H50 __preparedStmtOfPauseAll;

  private final H50 __preparedStmtOfDelete;

  /**
   * Builds every adapter and statement up front. Only their query strings and bind logic are
   * defined here; the constructor runs no query.
   */
  public DownloadDao_Impl(final a00 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new kr(__db) {
      // Untyped entry point of the adapter; forwards to the typed binder below.
      @Override
      public void bind(final N80 statement, final Object entity) {
        bind(statement, (DownloadEntity) entity);
      }

      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key clashes with the new one is removed and the new row is
        // written in full. Insert therefore also serves as an overwrite: every column, including
        // progress, playback position and completedAt, takes the entity's value.
        return "INSERT OR REPLACE INTO `downloads` (`id`,`profileId`,`type`,`streamId`,`episodeId`,`seriesId`,`seriesName`,`seasonNumber`,`episodeNumber`,`title`,`icon`,`plot`,`sourceUrl`,`fileName`,`ivBase64`,`containerExtension`,`status`,`downloadedBytes`,`totalBytes`,`errorMessage`,`positionMs`,`durationMs`,`createdAt`,`completedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(final N80 statement, final DownloadEntity entity) {
        // Positions 1 to 24 follow the column list in createQuery one for one. Adding, removing or
        // reordering a column there means renumbering every call below, or values land in the
        // wrong columns; the same holds for the update binder.
        statement.g(1, entity.getId());
        statement.v(2, entity.getProfileId());
        statement.g(3, entity.getType());
        statement.v(4, entity.getStreamId());
        // The fields given a null branch here are exactly the ones read back with an isNull check:
        // episodeId, seriesId, seriesName, seasonNumber, episodeNumber, icon, plot, errorMessage
        // and completedAt. The position number is the same in both branches, so later positions
        // never shift.
        if (entity.getEpisodeId() == null) {
          statement.O(5);
        } else {
          statement.g(5, entity.getEpisodeId());
        }
        if (entity.getSeriesId() == null) {
          statement.O(6);
        } else {
          statement.v(6, entity.getSeriesId().intValue());
        }
        if (entity.getSeriesName() == null) {
          statement.O(7);
        } else {
          statement.g(7, entity.getSeriesName());
        }
        if (entity.getSeasonNumber() == null) {
          statement.O(8);
        } else {
          statement.v(8, entity.getSeasonNumber().intValue());
        }
        if (entity.getEpisodeNumber() == null) {
          statement.O(9);
        } else {
          statement.v(9, entity.getEpisodeNumber().intValue());
        }
        // title, sourceUrl, fileName, ivBase64, containerExtension and status have no null branch
        // here and no isNull check when read back; the code treats them as always present.
        statement.g(10, entity.getTitle());
        if (entity.getIcon() == null) {
          statement.O(11);
        } else {
          statement.g(11, entity.getIcon());
        }
        if (entity.getPlot() == null) {
          statement.O(12);
        } else {
          statement.g(12, entity.getPlot());
        }
        statement.g(13, entity.getSourceUrl());
        statement.g(14, entity.getFileName());
        statement.g(15, entity.getIvBase64());
        statement.g(16, entity.getContainerExtension());
        statement.g(17, entity.getStatus());
        statement.v(18, entity.getDownloadedBytes());
        statement.v(19, entity.getTotalBytes());
        if (entity.getErrorMessage() == null) {
          statement.O(20);
        } else {
          statement.g(20, entity.getErrorMessage());
        }
        statement.v(21, entity.getPositionMs());
        statement.v(22, entity.getDurationMs());
        statement.v(23, entity.getCreatedAt());
        if (entity.getCompletedAt() == null) {
          statement.O(24);
        } else {
          statement.v(24, entity.getCompletedAt());
        }
      }
    };
    this.__updateAdapterOfDownloadEntity = new jr(__db) {
      // Untyped entry point of the adapter; forwards to the typed binder below.
      @Override
      public void bind(final N80 statement, final Object entity) {
        bind(statement, (DownloadEntity) entity);
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this statement and surface as an error. A WHERE
        // that matches no id changes nothing and inserts nothing.
        return "UPDATE OR ABORT `downloads` SET `id` = ?,`profileId` = ?,`type` = ?,`streamId` = ?,`episodeId` = ?,`seriesId` = ?,`seriesName` = ?,`seasonNumber` = ?,`episodeNumber` = ?,`title` = ?,`icon` = ?,`plot` = ?,`sourceUrl` = ?,`fileName` = ?,`ivBase64` = ?,`containerExtension` = ?,`status` = ?,`downloadedBytes` = ?,`totalBytes` = ?,`errorMessage` = ?,`positionMs` = ?,`durationMs` = ?,`createdAt` = ?,`completedAt` = ? WHERE `id` = ?";
      }

      public void bind(final N80 statement, final DownloadEntity entity) {
        statement.g(1, entity.getId());
        statement.v(2, entity.getProfileId());
        statement.g(3, entity.getType());
        statement.v(4, entity.getStreamId());
        if (entity.getEpisodeId() == null) {
          statement.O(5);
        } else {
          statement.g(5, entity.getEpisodeId());
        }
        if (entity.getSeriesId() == null) {
          statement.O(6);
        } else {
          statement.v(6, entity.getSeriesId().intValue());
        }
        if (entity.getSeriesName() == null) {
          statement.O(7);
        } else {
          statement.g(7, entity.getSeriesName());
        }
        if (entity.getSeasonNumber() == null) {
          statement.O(8);
        } else {
          statement.v(8, entity.getSeasonNumber().intValue());
        }
        if (entity.getEpisodeNumber() == null) {
          statement.O(9);
        } else {
          statement.v(9, entity.getEpisodeNumber().intValue());
        }
        statement.g(10, entity.getTitle());
        if (entity.getIcon() == null) {
          statement.O(11);
        } else {
          statement.g(11, entity.getIcon());
        }
        if (entity.getPlot() == null) {
          statement.O(12);
        } else {
          statement.g(12, entity.getPlot());
        }
        statement.g(13, entity.getSourceUrl());
        statement.g(14, entity.getFileName());
        statement.g(15, entity.getIvBase64());
        statement.g(16, entity.getContainerExtension());
        statement.g(17, entity.getStatus());
        statement.v(18, entity.getDownloadedBytes());
        statement.v(19, entity.getTotalBytes());
        if (entity.getErrorMessage() == null) {
          statement.O(20);
        } else {
          statement.g(20, entity.getErrorMessage());
        }
        statement.v(21, entity.getPositionMs());
        statement.v(22, entity.getDurationMs());
        statement.v(23, entity.getCreatedAt());
        if (entity.getCompletedAt() == null) {
          statement.O(24);
        } else {
          statement.v(24, entity.getCompletedAt());
        }
        // Position 25 feeds the WHERE clause. It takes the same getId() as position 1, so update
        // can never rename a row; the id is only the lookup key.
        statement.g(25, entity.getId());
      }
    };
    this.__preparedStmtOfSetStatus = new H50(__db) {
      @Override
      public String createQuery() {
        // Every call rewrites errorMessage along with status, so this statement cannot change the
        // status while keeping the previous message.
        return "UPDATE downloads SET status = ?, errorMessage = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetProgress = new H50(__db) {
      @Override
      public String createQuery() {
        // Touches only the byte counters. Status stays as it is, so progress can be written for a
        // row in any status, including PAUSED or COMPLETED.
        return "UPDATE downloads SET downloadedBytes = ?, totalBytes = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfMarkCompleted = new H50(__db) {
      @Override
      public String createQuery() {
        // The same bytes argument fills both downloadedBytes and totalBytes, so a completed row
        // always reads as fully downloaded, even if setProgress had stored a different total
        // earlier. For example, markCompleted(id, 7340032, now) leaves downloadedBytes =
        // totalBytes = 7340032 and completedAt = now.
        return "UPDATE downloads SET status = 'COMPLETED', completedAt = ?, downloadedBytes = ?, totalBytes = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetPlaybackPosition = new H50(__db) {
      @Override
      public String createQuery() {
        // Only positionMs and durationMs change; status and byte counts are untouched, so this
        // works the same on completed and in-progress rows.
        return "UPDATE downloads SET positionMs = ?, durationMs = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfRequeueOrphans = new H50(__db) {
      @Override
      public String createQuery() {
        // Applies to every profile and only moves DOWNLOADING back to QUEUED. PAUSED, COMPLETED
        // and any other status are left alone, and downloadedBytes is not reset, so the byte
        // counters from before stay on the row.
        return "UPDATE downloads SET status = 'QUEUED' WHERE status = 'DOWNLOADING'";
      }
    };
    this.__preparedStmtOfPauseAll = new H50(__db) {
      @Override
      public String createQuery() {
        // Status literals in these queries ('QUEUED', 'DOWNLOADING', 'PAUSED', 'COMPLETED') are
        // compared case-sensitively by SQLite's default = and IN. A status written through insert,
        // update or setStatus with any other spelling is never matched here. This statement pauses
        // rows of every profile; a second call finds nothing left to change.
        return "UPDATE downloads SET status = 'PAUSED' WHERE status IN ('QUEUED','DOWNLOADING')";
      }
    };
    this.__preparedStmtOfDelete = new H50(__db) {
      @Override
      public String createQuery() {
        // A missing id deletes nothing and raises no error.
        return "DELETE FROM downloads WHERE id = ?";
      }
    };
  }

  /**
   * Writes the whole entity in one transaction. An existing row with the same key is replaced, so
   * pass the full current state rather than only the changed fields.
   */
  @Override
  public Object insert(final DownloadEntity item, final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      DownloadDao_Impl.this.__db.beginTransaction();
      try {
        DownloadDao_Impl.this.__insertionAdapterOfDownloadEntity.insert(item);
        // setTransactionSuccessful is reached only if the write returned normally; endTransaction
        // runs in the finally either way. The same shape repeats in every write method below.
        DownloadDao_Impl.this.__db.setTransactionSuccessful();
        return Ne0.a;
      } finally {
        DownloadDao_Impl.this.__db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Changes nothing when the id is absent; unlike insert, it never creates a row.
   */
  @Override
  public Object update(final DownloadEntity item, final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      DownloadDao_Impl.this.__db.beginTransaction();
      try {
        DownloadDao_Impl.this.__updateAdapterOfDownloadEntity.handle(item);
        DownloadDao_Impl.this.__db.setTransactionSuccessful();
        return Ne0.a;
      } finally {
        DownloadDao_Impl.this.__db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object delete(final String id, final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      final N80 _stmt = DownloadDao_Impl.this.__preparedStmtOfDelete.acquire();
      int _argIndex = 1;
      _stmt.g(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.i();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        // release runs in the outer finally, after endTransaction, whether or not the delete
        // threw, so the statement object is handed back on both paths.
        DownloadDao_Impl.this.__preparedStmtOfDelete.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Sets the status and overwrites errorMessage for one id in its own transaction.
   */
  @Override
  public Object setStatus(final String id, final String status, final String error,
      final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      final N80 _stmt = DownloadDao_Impl.this.__preparedStmtOfSetStatus.acquire();
      int _argIndex = 1;
      // Bound in placeholder order: status (1), error (2), id (3). status and id are both String,
      // so swapping them at a call site compiles but targets the wrong row or none.
      _stmt.g(_argIndex, status);
      _argIndex = 2;
      if (error == null) {
        _stmt.O(_argIndex);
      } else {
        _stmt.g(_argIndex, error);
      }
      _argIndex = 3;
      _stmt.g(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.i();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfSetStatus.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Stores the byte counters for one id. The downloaded count is bound before the total, matching
   * the SQL; both are long, so a swap at a call site compiles.
   */
  @Override
  public Object setProgress(final String id, final long downloaded, final long total,
      final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      final N80 _stmt = DownloadDao_Impl.this.__preparedStmtOfSetProgress.acquire();
      int _argIndex = 1;
      _stmt.v(_argIndex, downloaded);
      _argIndex = 2;
      _stmt.v(_argIndex, total);
      _argIndex = 3;
      _stmt.g(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.i();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfSetProgress.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Arguments are bound in placeholder order: now goes to completedAt (1), bytes goes to positions
   * 2 and 3, and id goes to the WHERE clause (4). now and bytes are both long, so swapping them at
   * a call site still compiles but stores a byte count as the completion time.
   */
  @Override
  public Object markCompleted(final String id, final long bytes, final long now,
      final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      final N80 _stmt = DownloadDao_Impl.this.__preparedStmtOfMarkCompleted.acquire();
      int _argIndex = 1;
      _stmt.v(_argIndex, now);
      _argIndex = 2;
      _stmt.v(_argIndex, bytes);
      _argIndex = 3;
      _stmt.v(_argIndex, bytes);
      _argIndex = 4;
      _stmt.g(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.i();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfMarkCompleted.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Stores the playback position and duration for one id. posMs goes before durMs, matching the
   * SQL, and nothing here checks that posMs is at most durMs.
   */
  @Override
  public Object setPlaybackPosition(final String id, final long posMs, final long durMs,
      final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      final N80 _stmt = DownloadDao_Impl.this.__preparedStmtOfSetPlaybackPosition.acquire();
      int _argIndex = 1;
      _stmt.v(_argIndex, posMs);
      _argIndex = 2;
      _stmt.v(_argIndex, durMs);
      _argIndex = 3;
      _stmt.g(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.i();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfSetPlaybackPosition.release(_stmt);
      }
    }, $completion);
  }

  /**
   * One UPDATE in its own transaction, so all matching rows change together or none do.
   */
  @Override
  public Object requeueOrphans(final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      final N80 _stmt = DownloadDao_Impl.this.__preparedStmtOfRequeueOrphans.acquire();
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.i();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfRequeueOrphans.release(_stmt);
      }
    }, $completion);
  }

  /**
   * After this, nextPending returns null and observePendingCount reports 0 until some row is set
   * back to QUEUED or DOWNLOADING.
   */
  @Override
  public Object pauseAll(final Pi<? super Ne0> $completion) {
    return cj0.k(__db, () -> {
      final N80 _stmt = DownloadDao_Impl.this.__preparedStmtOfPauseAll.acquire();
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.i();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Ne0.a;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfPauseAll.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Returns null when no row has this id.
   */
  @Override
  public Object getById(final String id, final Pi<? super DownloadEntity> $completion) {
    final String _sql = "SELECT * FROM downloads WHERE id = ?";
    final d00 _statement = d00.s(1, _sql);
    int _argIndex = 1;
    _statement.g(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return cj0.j(__db, _cancellationSignal, () -> {
      final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
      try {
        // Cursor columns are located by name once, ahead of reading any row, and the same
        // positions are reused for every row.
        final int _columnIndexOfId = XI.t(_cursor, "id");
        final int _columnIndexOfProfileId = XI.t(_cursor, "profileId");
        final int _columnIndexOfType = XI.t(_cursor, "type");
        final int _columnIndexOfStreamId = XI.t(_cursor, "streamId");
        final int _columnIndexOfEpisodeId = XI.t(_cursor, "episodeId");
        final int _columnIndexOfSeriesId = XI.t(_cursor, "seriesId");
        final int _columnIndexOfSeriesName = XI.t(_cursor, "seriesName");
        final int _columnIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
        final int _columnIndexOfTitle = XI.t(_cursor, "title");
        final int _columnIndexOfIcon = XI.t(_cursor, "icon");
        final int _columnIndexOfPlot = XI.t(_cursor, "plot");
        final int _columnIndexOfSourceUrl = XI.t(_cursor, "sourceUrl");
        final int _columnIndexOfFileName = XI.t(_cursor, "fileName");
        final int _columnIndexOfIvBase64 = XI.t(_cursor, "ivBase64");
        final int _columnIndexOfContainerExtension = XI.t(_cursor, "containerExtension");
        final int _columnIndexOfStatus = XI.t(_cursor, "status");
        final int _columnIndexOfDownloadedBytes = XI.t(_cursor, "downloadedBytes");
        final int _columnIndexOfTotalBytes = XI.t(_cursor, "totalBytes");
        final int _columnIndexOfErrorMessage = XI.t(_cursor, "errorMessage");
        final int _columnIndexOfPositionMs = XI.t(_cursor, "positionMs");
        final int _columnIndexOfDurationMs = XI.t(_cursor, "durationMs");
        final int _columnIndexOfCreatedAt = XI.t(_cursor, "createdAt");
        final int _columnIndexOfCompletedAt = XI.t(_cursor, "completedAt");
        final DownloadEntity _result;
        // Only the first row is used. When no row has this id the result is null rather than an
        // exception.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_columnIndexOfId);
          final long _tmpProfileId;
          _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
          final String _tmpType;
          _tmpType = _cursor.getString(_columnIndexOfType);
          final int _tmpStreamId;
          _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
          final String _tmpEpisodeId;
          if (_cursor.isNull(_columnIndexOfEpisodeId)) {
            _tmpEpisodeId = null;
          } else {
            _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
          }
          final Integer _tmpSeriesId;
          // getInt and getLong return primitives and cannot yield null. Without this check a
          // stored NULL series, season or episode would come back as a number such as 0,
          // indistinguishable from a real 0.
          if (_cursor.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null;
          } else {
            _tmpSeriesId = _cursor.getInt(_columnIndexOfSeriesId);
          }
          final String _tmpSeriesName;
          if (_cursor.isNull(_columnIndexOfSeriesName)) {
            _tmpSeriesName = null;
          } else {
            _tmpSeriesName = _cursor.getString(_columnIndexOfSeriesName);
          }
          final Integer _tmpSeasonNumber;
          if (_cursor.isNull(_columnIndexOfSeasonNumber)) {
            _tmpSeasonNumber = null;
          } else {
            _tmpSeasonNumber = _cursor.getInt(_columnIndexOfSeasonNumber);
          }
          final Integer _tmpEpisodeNumber;
          if (_cursor.isNull(_columnIndexOfEpisodeNumber)) {
            _tmpEpisodeNumber = null;
          } else {
            _tmpEpisodeNumber = _cursor.getInt(_columnIndexOfEpisodeNumber);
          }
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_columnIndexOfTitle);
          final String _tmpIcon;
          if (_cursor.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_columnIndexOfIcon);
          }
          final String _tmpPlot;
          if (_cursor.isNull(_columnIndexOfPlot)) {
            _tmpPlot = null;
          } else {
            _tmpPlot = _cursor.getString(_columnIndexOfPlot);
          }
          final String _tmpSourceUrl;
          _tmpSourceUrl = _cursor.getString(_columnIndexOfSourceUrl);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_columnIndexOfFileName);
          final String _tmpIvBase64;
          _tmpIvBase64 = _cursor.getString(_columnIndexOfIvBase64);
          final String _tmpContainerExtension;
          _tmpContainerExtension = _cursor.getString(_columnIndexOfContainerExtension);
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_columnIndexOfStatus);
          final long _tmpDownloadedBytes;
          _tmpDownloadedBytes = _cursor.getLong(_columnIndexOfDownloadedBytes);
          final long _tmpTotalBytes;
          _tmpTotalBytes = _cursor.getLong(_columnIndexOfTotalBytes);
          final String _tmpErrorMessage;
          if (_cursor.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _cursor.getString(_columnIndexOfErrorMessage);
          }
          final long _tmpPositionMs;
          _tmpPositionMs = _cursor.getLong(_columnIndexOfPositionMs);
          final long _tmpDurationMs;
          _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final Long _tmpCompletedAt;
          // completedAt stays null until markCompleted sets it; the isNull check keeps "not
          // completed" apart from a timestamp of 0.
          if (_cursor.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null;
          } else {
            _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
          }
          _result = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        // One-shot query: the statement is released right after its single use, in the same
        // finally that closes the cursor.
        _statement.t();
      }
    }, $completion);
  }

  /**
   * Emits null whenever the row with this id is absent, including after delete.
   */
  @Override
  public wt observeById(final String id) {
    final String _sql = "SELECT * FROM downloads WHERE id = ?";
    final d00 _statement = d00.s(1, _sql);
    int _argIndex = 1;
    _statement.g(_argIndex, id);
    return cj0.g(__db, new String[] {
        "downloads"}, new Callable<DownloadEntity>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.t();
      }

      @Override
      public DownloadEntity call() throws Exception {
        // call() closes its cursor but keeps the bound statement, so every run reads the same id.
        // The statement is let go only in finalize, unlike the one-shot queries that release it
        // right after use.
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = XI.t(_cursor, "id");
          final int _columnIndexOfProfileId = XI.t(_cursor, "profileId");
          final int _columnIndexOfType = XI.t(_cursor, "type");
          final int _columnIndexOfStreamId = XI.t(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = XI.t(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = XI.t(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = XI.t(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = XI.t(_cursor, "title");
          final int _columnIndexOfIcon = XI.t(_cursor, "icon");
          final int _columnIndexOfPlot = XI.t(_cursor, "plot");
          final int _columnIndexOfSourceUrl = XI.t(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = XI.t(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = XI.t(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = XI.t(_cursor, "containerExtension");
          final int _columnIndexOfStatus = XI.t(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = XI.t(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = XI.t(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = XI.t(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = XI.t(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = XI.t(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = XI.t(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = XI.t(_cursor, "completedAt");
          final DownloadEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_columnIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
            final String _tmpType;
            _tmpType = _cursor.getString(_columnIndexOfType);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_columnIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_columnIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_columnIndexOfSeriesId);
            }
            final String _tmpSeriesName;
            if (_cursor.isNull(_columnIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_columnIndexOfSeriesName);
            }
            final Integer _tmpSeasonNumber;
            if (_cursor.isNull(_columnIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null;
            } else {
              _tmpSeasonNumber = _cursor.getInt(_columnIndexOfSeasonNumber);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_columnIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_columnIndexOfEpisodeNumber);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_columnIndexOfTitle);
            final String _tmpIcon;
            if (_cursor.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_columnIndexOfIcon);
            }
            final String _tmpPlot;
            if (_cursor.isNull(_columnIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getString(_columnIndexOfPlot);
            }
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_columnIndexOfSourceUrl);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_columnIndexOfFileName);
            final String _tmpIvBase64;
            _tmpIvBase64 = _cursor.getString(_columnIndexOfIvBase64);
            final String _tmpContainerExtension;
            _tmpContainerExtension = _cursor.getString(_columnIndexOfContainerExtension);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_columnIndexOfStatus);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_columnIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_columnIndexOfTotalBytes);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_columnIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_columnIndexOfErrorMessage);
            }
            final long _tmpPositionMs;
            _tmpPositionMs = _cursor.getLong(_columnIndexOfPositionMs);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_columnIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
            }
            _result = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
          } else {
            // A deleted or never-inserted id gives null here, not an empty entity, so observers
            // receive null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Lists one profile's downloads, newest first by createdAt.
   */
  @Override
  public wt observeAll(final long profileId) {
    // Newest first by createdAt and limited to one profile; rows of other profiles never appear
    // here.
    final String _sql = "SELECT * FROM downloads WHERE profileId = ? ORDER BY createdAt DESC";
    final d00 _statement = d00.s(1, _sql);
    int _argIndex = 1;
    _statement.v(_argIndex, profileId);
    return cj0.g(__db, new String[] {
        "downloads"}, new Callable<List<DownloadEntity>>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.t();
      }

      @Override
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = XI.t(_cursor, "id");
          final int _columnIndexOfProfileId = XI.t(_cursor, "profileId");
          final int _columnIndexOfType = XI.t(_cursor, "type");
          final int _columnIndexOfStreamId = XI.t(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = XI.t(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = XI.t(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = XI.t(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = XI.t(_cursor, "title");
          final int _columnIndexOfIcon = XI.t(_cursor, "icon");
          final int _columnIndexOfPlot = XI.t(_cursor, "plot");
          final int _columnIndexOfSourceUrl = XI.t(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = XI.t(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = XI.t(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = XI.t(_cursor, "containerExtension");
          final int _columnIndexOfStatus = XI.t(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = XI.t(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = XI.t(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = XI.t(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = XI.t(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = XI.t(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = XI.t(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = XI.t(_cursor, "completedAt");
          // Sized from the cursor's row count so the list does not grow while rows are copied. No
          // matching rows gives an empty list, never null.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_columnIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
            final String _tmpType;
            _tmpType = _cursor.getString(_columnIndexOfType);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_columnIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_columnIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_columnIndexOfSeriesId);
            }
            final String _tmpSeriesName;
            if (_cursor.isNull(_columnIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_columnIndexOfSeriesName);
            }
            final Integer _tmpSeasonNumber;
            if (_cursor.isNull(_columnIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null;
            } else {
              _tmpSeasonNumber = _cursor.getInt(_columnIndexOfSeasonNumber);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_columnIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_columnIndexOfEpisodeNumber);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_columnIndexOfTitle);
            final String _tmpIcon;
            if (_cursor.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_columnIndexOfIcon);
            }
            final String _tmpPlot;
            if (_cursor.isNull(_columnIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getString(_columnIndexOfPlot);
            }
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_columnIndexOfSourceUrl);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_columnIndexOfFileName);
            final String _tmpIvBase64;
            _tmpIvBase64 = _cursor.getString(_columnIndexOfIvBase64);
            final String _tmpContainerExtension;
            _tmpContainerExtension = _cursor.getString(_columnIndexOfContainerExtension);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_columnIndexOfStatus);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_columnIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_columnIndexOfTotalBytes);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_columnIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_columnIndexOfErrorMessage);
            }
            final long _tmpPositionMs;
            _tmpPositionMs = _cursor.getLong(_columnIndexOfPositionMs);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_columnIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
            }
            _item = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * One-time read of every row of every profile, in no guaranteed order.
   */
  @Override
  public Object getAllOnce(final Pi<? super List<DownloadEntity>> $completion) {
    // No ORDER BY and no profile filter: rows come in whatever order SQLite yields them, and
    // callers cannot rely on that order.
    final String _sql = "SELECT * FROM downloads";
    final d00 _statement = d00.s(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return cj0.j(__db, _cancellationSignal, () -> {
      final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
      try {
        final int _columnIndexOfId = XI.t(_cursor, "id");
        final int _columnIndexOfProfileId = XI.t(_cursor, "profileId");
        final int _columnIndexOfType = XI.t(_cursor, "type");
        final int _columnIndexOfStreamId = XI.t(_cursor, "streamId");
        final int _columnIndexOfEpisodeId = XI.t(_cursor, "episodeId");
        final int _columnIndexOfSeriesId = XI.t(_cursor, "seriesId");
        final int _columnIndexOfSeriesName = XI.t(_cursor, "seriesName");
        final int _columnIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
        final int _columnIndexOfTitle = XI.t(_cursor, "title");
        final int _columnIndexOfIcon = XI.t(_cursor, "icon");
        final int _columnIndexOfPlot = XI.t(_cursor, "plot");
        final int _columnIndexOfSourceUrl = XI.t(_cursor, "sourceUrl");
        final int _columnIndexOfFileName = XI.t(_cursor, "fileName");
        final int _columnIndexOfIvBase64 = XI.t(_cursor, "ivBase64");
        final int _columnIndexOfContainerExtension = XI.t(_cursor, "containerExtension");
        final int _columnIndexOfStatus = XI.t(_cursor, "status");
        final int _columnIndexOfDownloadedBytes = XI.t(_cursor, "downloadedBytes");
        final int _columnIndexOfTotalBytes = XI.t(_cursor, "totalBytes");
        final int _columnIndexOfErrorMessage = XI.t(_cursor, "errorMessage");
        final int _columnIndexOfPositionMs = XI.t(_cursor, "positionMs");
        final int _columnIndexOfDurationMs = XI.t(_cursor, "durationMs");
        final int _columnIndexOfCreatedAt = XI.t(_cursor, "createdAt");
        final int _columnIndexOfCompletedAt = XI.t(_cursor, "completedAt");
        final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DownloadEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_columnIndexOfId);
          final long _tmpProfileId;
          _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
          final String _tmpType;
          _tmpType = _cursor.getString(_columnIndexOfType);
          final int _tmpStreamId;
          _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
          final String _tmpEpisodeId;
          if (_cursor.isNull(_columnIndexOfEpisodeId)) {
            _tmpEpisodeId = null;
          } else {
            _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
          }
          final Integer _tmpSeriesId;
          if (_cursor.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null;
          } else {
            _tmpSeriesId = _cursor.getInt(_columnIndexOfSeriesId);
          }
          final String _tmpSeriesName;
          if (_cursor.isNull(_columnIndexOfSeriesName)) {
            _tmpSeriesName = null;
          } else {
            _tmpSeriesName = _cursor.getString(_columnIndexOfSeriesName);
          }
          final Integer _tmpSeasonNumber;
          if (_cursor.isNull(_columnIndexOfSeasonNumber)) {
            _tmpSeasonNumber = null;
          } else {
            _tmpSeasonNumber = _cursor.getInt(_columnIndexOfSeasonNumber);
          }
          final Integer _tmpEpisodeNumber;
          if (_cursor.isNull(_columnIndexOfEpisodeNumber)) {
            _tmpEpisodeNumber = null;
          } else {
            _tmpEpisodeNumber = _cursor.getInt(_columnIndexOfEpisodeNumber);
          }
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_columnIndexOfTitle);
          final String _tmpIcon;
          if (_cursor.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_columnIndexOfIcon);
          }
          final String _tmpPlot;
          if (_cursor.isNull(_columnIndexOfPlot)) {
            _tmpPlot = null;
          } else {
            _tmpPlot = _cursor.getString(_columnIndexOfPlot);
          }
          final String _tmpSourceUrl;
          _tmpSourceUrl = _cursor.getString(_columnIndexOfSourceUrl);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_columnIndexOfFileName);
          final String _tmpIvBase64;
          _tmpIvBase64 = _cursor.getString(_columnIndexOfIvBase64);
          final String _tmpContainerExtension;
          _tmpContainerExtension = _cursor.getString(_columnIndexOfContainerExtension);
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_columnIndexOfStatus);
          final long _tmpDownloadedBytes;
          _tmpDownloadedBytes = _cursor.getLong(_columnIndexOfDownloadedBytes);
          final long _tmpTotalBytes;
          _tmpTotalBytes = _cursor.getLong(_columnIndexOfTotalBytes);
          final String _tmpErrorMessage;
          if (_cursor.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _cursor.getString(_columnIndexOfErrorMessage);
          }
          final long _tmpPositionMs;
          _tmpPositionMs = _cursor.getLong(_columnIndexOfPositionMs);
          final long _tmpDurationMs;
          _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final Long _tmpCompletedAt;
          if (_cursor.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null;
          } else {
            _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
          }
          _item = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.t();
      }
    }, $completion);
  }

  /**
   * Lists every profile's downloads, newest first by createdAt.
   */
  @Override
  public wt observeAllProfiles() {
    // Same ordering as observeAll but with no profile filter, so every profile's downloads are
    // listed together.
    final String _sql = "SELECT * FROM downloads ORDER BY createdAt DESC";
    final d00 _statement = d00.s(0, _sql);
    return cj0.g(__db, new String[] {
        "downloads"}, new Callable<List<DownloadEntity>>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.t();
      }

      @Override
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = XI.t(_cursor, "id");
          final int _columnIndexOfProfileId = XI.t(_cursor, "profileId");
          final int _columnIndexOfType = XI.t(_cursor, "type");
          final int _columnIndexOfStreamId = XI.t(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = XI.t(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = XI.t(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = XI.t(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = XI.t(_cursor, "title");
          final int _columnIndexOfIcon = XI.t(_cursor, "icon");
          final int _columnIndexOfPlot = XI.t(_cursor, "plot");
          final int _columnIndexOfSourceUrl = XI.t(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = XI.t(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = XI.t(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = XI.t(_cursor, "containerExtension");
          final int _columnIndexOfStatus = XI.t(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = XI.t(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = XI.t(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = XI.t(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = XI.t(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = XI.t(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = XI.t(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = XI.t(_cursor, "completedAt");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_columnIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
            final String _tmpType;
            _tmpType = _cursor.getString(_columnIndexOfType);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_columnIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_columnIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_columnIndexOfSeriesId);
            }
            final String _tmpSeriesName;
            if (_cursor.isNull(_columnIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_columnIndexOfSeriesName);
            }
            final Integer _tmpSeasonNumber;
            if (_cursor.isNull(_columnIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null;
            } else {
              _tmpSeasonNumber = _cursor.getInt(_columnIndexOfSeasonNumber);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_columnIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_columnIndexOfEpisodeNumber);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_columnIndexOfTitle);
            final String _tmpIcon;
            if (_cursor.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_columnIndexOfIcon);
            }
            final String _tmpPlot;
            if (_cursor.isNull(_columnIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getString(_columnIndexOfPlot);
            }
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_columnIndexOfSourceUrl);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_columnIndexOfFileName);
            final String _tmpIvBase64;
            _tmpIvBase64 = _cursor.getString(_columnIndexOfIvBase64);
            final String _tmpContainerExtension;
            _tmpContainerExtension = _cursor.getString(_columnIndexOfContainerExtension);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_columnIndexOfStatus);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_columnIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_columnIndexOfTotalBytes);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_columnIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_columnIndexOfErrorMessage);
            }
            final long _tmpPositionMs;
            _tmpPositionMs = _cursor.getLong(_columnIndexOfPositionMs);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_columnIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
            }
            _item = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Lists one profile's COMPLETED rows, most recently completed first.
   */
  @Override
  public wt observeCompleted(final long profileId) {
    // Sorted by completedAt, which only markCompleted sets. SQLite sorts NULL lowest, so a
    // COMPLETED row with no completedAt (one written straight to COMPLETED through insert, update
    // or setStatus) appears last under DESC.
    final String _sql = "SELECT * FROM downloads WHERE status = 'COMPLETED' AND profileId = ? ORDER BY completedAt DESC";
    final d00 _statement = d00.s(1, _sql);
    int _argIndex = 1;
    _statement.v(_argIndex, profileId);
    return cj0.g(__db, new String[] {
        "downloads"}, new Callable<List<DownloadEntity>>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.t();
      }

      @Override
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = XI.t(_cursor, "id");
          final int _columnIndexOfProfileId = XI.t(_cursor, "profileId");
          final int _columnIndexOfType = XI.t(_cursor, "type");
          final int _columnIndexOfStreamId = XI.t(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = XI.t(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = XI.t(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = XI.t(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = XI.t(_cursor, "title");
          final int _columnIndexOfIcon = XI.t(_cursor, "icon");
          final int _columnIndexOfPlot = XI.t(_cursor, "plot");
          final int _columnIndexOfSourceUrl = XI.t(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = XI.t(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = XI.t(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = XI.t(_cursor, "containerExtension");
          final int _columnIndexOfStatus = XI.t(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = XI.t(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = XI.t(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = XI.t(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = XI.t(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = XI.t(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = XI.t(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = XI.t(_cursor, "completedAt");
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_columnIndexOfId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
            final String _tmpType;
            _tmpType = _cursor.getString(_columnIndexOfType);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
            final String _tmpEpisodeId;
            if (_cursor.isNull(_columnIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_columnIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_columnIndexOfSeriesId);
            }
            final String _tmpSeriesName;
            if (_cursor.isNull(_columnIndexOfSeriesName)) {
              _tmpSeriesName = null;
            } else {
              _tmpSeriesName = _cursor.getString(_columnIndexOfSeriesName);
            }
            final Integer _tmpSeasonNumber;
            if (_cursor.isNull(_columnIndexOfSeasonNumber)) {
              _tmpSeasonNumber = null;
            } else {
              _tmpSeasonNumber = _cursor.getInt(_columnIndexOfSeasonNumber);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_columnIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_columnIndexOfEpisodeNumber);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_columnIndexOfTitle);
            final String _tmpIcon;
            if (_cursor.isNull(_columnIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_columnIndexOfIcon);
            }
            final String _tmpPlot;
            if (_cursor.isNull(_columnIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getString(_columnIndexOfPlot);
            }
            final String _tmpSourceUrl;
            _tmpSourceUrl = _cursor.getString(_columnIndexOfSourceUrl);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_columnIndexOfFileName);
            final String _tmpIvBase64;
            _tmpIvBase64 = _cursor.getString(_columnIndexOfIvBase64);
            final String _tmpContainerExtension;
            _tmpContainerExtension = _cursor.getString(_columnIndexOfContainerExtension);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_columnIndexOfStatus);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_columnIndexOfDownloadedBytes);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_columnIndexOfTotalBytes);
            final String _tmpErrorMessage;
            if (_cursor.isNull(_columnIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_columnIndexOfErrorMessage);
            }
            final long _tmpPositionMs;
            _tmpPositionMs = _cursor.getLong(_columnIndexOfPositionMs);
            final long _tmpDurationMs;
            _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
            final Long _tmpCompletedAt;
            if (_cursor.isNull(_columnIndexOfCompletedAt)) {
              _tmpCompletedAt = null;
            } else {
              _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
            }
            _item = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns null when no row is QUEUED or DOWNLOADING, for example right after pauseAll.
   */
  @Override
  public Object nextPending(final Pi<? super DownloadEntity> $completion) {
    // Picks the single oldest row by createdAt among QUEUED and DOWNLOADING rows, across all
    // profiles. A row already DOWNLOADING is still eligible, so the same row keeps coming back
    // until its status changes. Rows with equal createdAt come back in no defined order.
    final String _sql = "SELECT * FROM downloads WHERE status IN ('QUEUED','DOWNLOADING') ORDER BY createdAt ASC LIMIT 1";
    final d00 _statement = d00.s(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return cj0.j(__db, _cancellationSignal, () -> {
      final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
      try {
        final int _columnIndexOfId = XI.t(_cursor, "id");
        final int _columnIndexOfProfileId = XI.t(_cursor, "profileId");
        final int _columnIndexOfType = XI.t(_cursor, "type");
        final int _columnIndexOfStreamId = XI.t(_cursor, "streamId");
        final int _columnIndexOfEpisodeId = XI.t(_cursor, "episodeId");
        final int _columnIndexOfSeriesId = XI.t(_cursor, "seriesId");
        final int _columnIndexOfSeriesName = XI.t(_cursor, "seriesName");
        final int _columnIndexOfSeasonNumber = XI.t(_cursor, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = XI.t(_cursor, "episodeNumber");
        final int _columnIndexOfTitle = XI.t(_cursor, "title");
        final int _columnIndexOfIcon = XI.t(_cursor, "icon");
        final int _columnIndexOfPlot = XI.t(_cursor, "plot");
        final int _columnIndexOfSourceUrl = XI.t(_cursor, "sourceUrl");
        final int _columnIndexOfFileName = XI.t(_cursor, "fileName");
        final int _columnIndexOfIvBase64 = XI.t(_cursor, "ivBase64");
        final int _columnIndexOfContainerExtension = XI.t(_cursor, "containerExtension");
        final int _columnIndexOfStatus = XI.t(_cursor, "status");
        final int _columnIndexOfDownloadedBytes = XI.t(_cursor, "downloadedBytes");
        final int _columnIndexOfTotalBytes = XI.t(_cursor, "totalBytes");
        final int _columnIndexOfErrorMessage = XI.t(_cursor, "errorMessage");
        final int _columnIndexOfPositionMs = XI.t(_cursor, "positionMs");
        final int _columnIndexOfDurationMs = XI.t(_cursor, "durationMs");
        final int _columnIndexOfCreatedAt = XI.t(_cursor, "createdAt");
        final int _columnIndexOfCompletedAt = XI.t(_cursor, "completedAt");
        final DownloadEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_columnIndexOfId);
          final long _tmpProfileId;
          _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
          final String _tmpType;
          _tmpType = _cursor.getString(_columnIndexOfType);
          final int _tmpStreamId;
          _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
          final String _tmpEpisodeId;
          if (_cursor.isNull(_columnIndexOfEpisodeId)) {
            _tmpEpisodeId = null;
          } else {
            _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
          }
          final Integer _tmpSeriesId;
          if (_cursor.isNull(_columnIndexOfSeriesId)) {
            _tmpSeriesId = null;
          } else {
            _tmpSeriesId = _cursor.getInt(_columnIndexOfSeriesId);
          }
          final String _tmpSeriesName;
          if (_cursor.isNull(_columnIndexOfSeriesName)) {
            _tmpSeriesName = null;
          } else {
            _tmpSeriesName = _cursor.getString(_columnIndexOfSeriesName);
          }
          final Integer _tmpSeasonNumber;
          if (_cursor.isNull(_columnIndexOfSeasonNumber)) {
            _tmpSeasonNumber = null;
          } else {
            _tmpSeasonNumber = _cursor.getInt(_columnIndexOfSeasonNumber);
          }
          final Integer _tmpEpisodeNumber;
          if (_cursor.isNull(_columnIndexOfEpisodeNumber)) {
            _tmpEpisodeNumber = null;
          } else {
            _tmpEpisodeNumber = _cursor.getInt(_columnIndexOfEpisodeNumber);
          }
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_columnIndexOfTitle);
          final String _tmpIcon;
          if (_cursor.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_columnIndexOfIcon);
          }
          final String _tmpPlot;
          if (_cursor.isNull(_columnIndexOfPlot)) {
            _tmpPlot = null;
          } else {
            _tmpPlot = _cursor.getString(_columnIndexOfPlot);
          }
          final String _tmpSourceUrl;
          _tmpSourceUrl = _cursor.getString(_columnIndexOfSourceUrl);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_columnIndexOfFileName);
          final String _tmpIvBase64;
          _tmpIvBase64 = _cursor.getString(_columnIndexOfIvBase64);
          final String _tmpContainerExtension;
          _tmpContainerExtension = _cursor.getString(_columnIndexOfContainerExtension);
          final String _tmpStatus;
          _tmpStatus = _cursor.getString(_columnIndexOfStatus);
          final long _tmpDownloadedBytes;
          _tmpDownloadedBytes = _cursor.getLong(_columnIndexOfDownloadedBytes);
          final long _tmpTotalBytes;
          _tmpTotalBytes = _cursor.getLong(_columnIndexOfTotalBytes);
          final String _tmpErrorMessage;
          if (_cursor.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _cursor.getString(_columnIndexOfErrorMessage);
          }
          final long _tmpPositionMs;
          _tmpPositionMs = _cursor.getLong(_columnIndexOfPositionMs);
          final long _tmpDurationMs;
          _tmpDurationMs = _cursor.getLong(_columnIndexOfDurationMs);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final Long _tmpCompletedAt;
          if (_cursor.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null;
          } else {
            _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
          }
          _result = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.t();
      }
    }, $completion);
  }

  /**
   * Emits the number of QUEUED and DOWNLOADING rows across all profiles.
   */
  @Override
  public wt observePendingCount() {
    // Counts the same two statuses nextPending selects, across all profiles. pauseAll drops this
    // to 0, while requeueOrphans leaves it unchanged because it only moves rows from one counted
    // status to the other.
    final String _sql = "SELECT COUNT(*) FROM downloads WHERE status IN ('QUEUED','DOWNLOADING')";
    final d00 _statement = d00.s(0, _sql);
    return cj0.g(__db, new String[] {
        "downloads"}, new Callable<Integer>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.t();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final Integer _result;
          // The count is the only column, so it is read by position 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // COUNT(*) always yields one row, so this branch only guards against an empty cursor.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * The list is empty; every column in this class is bound and read with plain string and number
   * calls, with no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
