/*
 * Stores download records in the SQLite table `downloads` through Room and exposes them to
 * coroutine callers. Whole-entity writes bind every field of a DownloadEntity into a 24-column
 * INSERT OR REPLACE or an UPDATE keyed by id. Narrow writes bind a few arguments into one of seven
 * reusable UPDATE or DELETE statements. Each write runs inside its own database transaction. Reads
 * map each result row back through the DownloadEntity constructor, either once as a suspend result
 * or as a Flow that re-runs its query whenever the `downloads` table changes, so any write here
 * reaches live observers without extra calls. The status column carries plain text; the fixed
 * statements write or match QUEUED, DOWNLOADING, PAUSED and COMPLETED, and the pending queries
 * look only at the first two.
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
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements DownloadDao over one RoomDatabase. Each suspend method returns Object because it
 * hands its work and the caller's Continuation to CoroutinesRoom.execute, which either suspends or
 * returns the finished value. The Flow methods return at once and run their query only when
 * collected.
 */
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Database shared by every adapter, statement and query below; all transactions here are begun
   * and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row with INSERT OR REPLACE, so an insert that collides with an existing row on a
   * unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id; only update uses it, through
   * handle.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadEntity;

  /**
   * Reusable statement behind setStatus. It is acquired at the start of each call and released in
   * a finally block, so the next call can take it again even after a failed write.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetStatus;

  /**
   * Reusable statement behind setProgress, acquired and released per call in the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetProgress;

  /**
   * Reusable statement behind markCompleted; the new status comes from its SQL text, not from an
   * argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkCompleted;

  /**
   * Reusable statement behind setPlaybackPosition.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPlaybackPosition;

  /**
   * Reusable statement behind requeueOrphans; it binds no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfRequeueOrphans;

  /**
   * Reusable statement behind pauseAll; it binds no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfPauseAll;

  /**
   * Reusable statement behind delete; it binds only the id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only stores the database and builds the adapter and statement holders; each holder supplies
   * its SQL through createQuery. No query runs until a DAO method is called.
   */
  public DownloadDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter(__db) {
      // Untyped entry point of the adapter; forwards to the typed binder below.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (DownloadEntity) entity);
      }

      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used by the typed binder below: id is 1,
        // status is 17 and completedAt is 24. Adding, removing or reordering a column means
        // changing both lists together.
        return "INSERT OR REPLACE INTO `downloads` (`id`,`profileId`,`type`,`streamId`,`episodeId`,`seriesId`,`seriesName`,`seasonNumber`,`episodeNumber`,`title`,`icon`,`plot`,`sourceUrl`,`fileName`,`ivBase64`,`containerExtension`,`status`,`downloadedBytes`,`totalBytes`,`errorMessage`,`positionMs`,`durationMs`,`createdAt`,`completedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholder n to the nth listed column. Fields whose getters can return null are
      // checked and bound as SQL NULL. The remaining fields are bound with no check, so the entity
      // must supply a value for each of them.
      public void bind(final SupportSQLiteStatement statement, final DownloadEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getProfileId());
        statement.bindString(3, entity.getType());
        statement.bindLong(4, entity.getStreamId());
        // A null episodeId is stored as SQL NULL, and the read paths below turn that NULL back
        // into null.
        if (entity.getEpisodeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEpisodeId());
        }
        if (entity.getSeriesId() == null) {
          statement.bindNull(6);
        } else {
          // seriesId is an Integer: it is unboxed with intValue and widened for bindLong. For
          // example, 42 is stored as the integer 42 and read back later by getInt.
          statement.bindLong(6, entity.getSeriesId().intValue());
        }
        if (entity.getSeriesName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSeriesName());
        }
        // Season and episode numbers follow the same Integer pattern as seriesId. A null becomes
        // NULL rather than 0, so "unknown" stays apart from a real 0.
        if (entity.getSeasonNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSeasonNumber().intValue());
        }
        if (entity.getEpisodeNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getEpisodeNumber().intValue());
        }
        // title is bound with no null check, as are type, id and the other plain String fields.
        statement.bindString(10, entity.getTitle());
        if (entity.getIcon() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIcon());
        }
        if (entity.getPlot() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPlot());
        }
        // sourceUrl, fileName, ivBase64 and containerExtension are bound directly. The read paths
        // also fetch these columns with getString and no isNull check.
        statement.bindString(13, entity.getSourceUrl());
        statement.bindString(14, entity.getFileName());
        statement.bindString(15, entity.getIvBase64());
        statement.bindString(16, entity.getContainerExtension());
        // status is stored as plain text. The fixed statements compare against literals such as
        // 'QUEUED', so a value written here must match those strings exactly, letter case
        // included, to be found by them.
        statement.bindString(17, entity.getStatus());
        // Byte counts are 64-bit longs, so sizes beyond the int range are kept whole, such as
        // 3,221,225,472 bytes for a 3 GiB file.
        statement.bindLong(18, entity.getDownloadedBytes());
        statement.bindLong(19, entity.getTotalBytes());
        if (entity.getErrorMessage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getErrorMessage());
        }
        // Playback position and duration share the row with download progress, so a whole-entity
        // update also overwrites any position saved since that entity was read.
        statement.bindLong(21, entity.getPositionMs());
        statement.bindLong(22, entity.getDurationMs());
        statement.bindLong(23, entity.getCreatedAt());
        // completedAt is a nullable Long: it is NULL until a completion time is written and is
        // unboxed only after the null check.
        if (entity.getCompletedAt() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getCompletedAt());
        }
      }
    };
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter(__db) {
      // Untyped entry point of the adapter; forwards to the typed binder below.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (DownloadEntity) entity);
      }

      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and raises an error on a constraint violation. The
        // 25th placeholder is the id in the WHERE clause. The id column is also set to that same
        // value, so the row keeps its key. When no row has that id, nothing changes and no error
        // occurs.
        return "UPDATE OR ABORT `downloads` SET `id` = ?,`profileId` = ?,`type` = ?,`streamId` = ?,`episodeId` = ?,`seriesId` = ?,`seriesName` = ?,`seasonNumber` = ?,`episodeNumber` = ?,`title` = ?,`icon` = ?,`plot` = ?,`sourceUrl` = ?,`fileName` = ?,`ivBase64` = ?,`containerExtension` = ?,`status` = ?,`downloadedBytes` = ?,`totalBytes` = ?,`errorMessage` = ?,`positionMs` = ?,`durationMs` = ?,`createdAt` = ?,`completedAt` = ? WHERE `id` = ?";
      }

      // Binds placeholders 1 to 24 exactly as the insertion binder does, then binds the id once
      // more for the WHERE clause. Both binders must stay in step with their column lists.
      public void bind(final SupportSQLiteStatement statement, final DownloadEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getProfileId());
        statement.bindString(3, entity.getType());
        statement.bindLong(4, entity.getStreamId());
        if (entity.getEpisodeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEpisodeId());
        }
        if (entity.getSeriesId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSeriesId().intValue());
        }
        if (entity.getSeriesName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSeriesName());
        }
        if (entity.getSeasonNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSeasonNumber().intValue());
        }
        if (entity.getEpisodeNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getEpisodeNumber().intValue());
        }
        statement.bindString(10, entity.getTitle());
        if (entity.getIcon() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getIcon());
        }
        if (entity.getPlot() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPlot());
        }
        statement.bindString(13, entity.getSourceUrl());
        statement.bindString(14, entity.getFileName());
        statement.bindString(15, entity.getIvBase64());
        statement.bindString(16, entity.getContainerExtension());
        statement.bindString(17, entity.getStatus());
        statement.bindLong(18, entity.getDownloadedBytes());
        statement.bindLong(19, entity.getTotalBytes());
        if (entity.getErrorMessage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getErrorMessage());
        }
        statement.bindLong(21, entity.getPositionMs());
        statement.bindLong(22, entity.getDurationMs());
        statement.bindLong(23, entity.getCreatedAt());
        if (entity.getCompletedAt() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getCompletedAt());
        }
        // The id bound at 25 selects the row. If the entity's id is not in the table, the update
        // touches zero rows and, unlike insert, does not create one.
        statement.bindString(25, entity.getId());
      }
    };
    this.__preparedStmtOfSetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns are written on every call, so passing a null error clears any message left
        // by an earlier failure.
        return "UPDATE downloads SET status = ?, errorMessage = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces both counters rather than adding to them, so callers pass running totals, not
        // deltas.
        return "UPDATE downloads SET downloadedBytes = ?, totalBytes = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfMarkCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same byte count fills both downloadedBytes and totalBytes, so a finished row reports
        // equal values whatever total was stored before.
        return "UPDATE downloads SET status = 'COMPLETED', completedAt = ?, downloadedBytes = ?, totalBytes = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfSetPlaybackPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores position and duration exactly as given; this statement does not clamp or compare
        // them.
        return "UPDATE downloads SET positionMs = ?, durationMs = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfRequeueOrphans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no profile or id filter: every DOWNLOADING row in the table becomes QUEUED, and rows
        // in other states are left alone.
        return "UPDATE downloads SET status = 'QUEUED' WHERE status = 'DOWNLOADING'";
      }
    };
    this.__preparedStmtOfPauseAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every QUEUED or DOWNLOADING row, across all profiles, to PAUSED. COMPLETED rows
        // and any other status are untouched.
        return "UPDATE downloads SET status = 'PAUSED' WHERE status IN ('QUEUED','DOWNLOADING')";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only. An unknown id removes nothing and raises no error.
        return "DELETE FROM downloads WHERE id = ?";
      }
    };
  }

  /**
   * Inserts or replaces one full row inside a transaction and completes with Unit. Observers of
   * the `downloads` table re-query after the change.
   */
  @Override
  public Object insert(final DownloadEntity item, final Continuation<? super Unit> $completion) {
    // The true flag marks the block as transactional work for Room's coroutine dispatch. The
    // explicit begin and end calls below make the transaction itself.
    return CoroutinesRoom.execute(__db, true, () -> {
      DownloadDao_Impl.this.__db.beginTransaction();
      try {
        DownloadDao_Impl.this.__insertionAdapterOfDownloadEntity.insert(item);
        // Marking the transaction successful before endTransaction makes it commit. If insert
        // throws first, this line is skipped and endTransaction rolls the write back, then the
        // exception reaches the caller.
        DownloadDao_Impl.this.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        DownloadDao_Impl.this.__db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Rewrites the row matching item's id inside a transaction. The result does not report whether
   * any row matched.
   */
  @Override
  public Object update(final DownloadEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      DownloadDao_Impl.this.__db.beginTransaction();
      try {
        // handle returns the number of rows changed, but the count is dropped here, so updating a
        // missing id completes normally.
        DownloadDao_Impl.this.__updateAdapterOfDownloadEntity.handle(item);
        DownloadDao_Impl.this.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        DownloadDao_Impl.this.__db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Deletes the row with the given id through the shared delete statement, inside a transaction.
   */
  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement is acquired and bound before the transaction opens. The outer finally at
      // release must stay outermost so the statement is returned even if beginTransaction itself
      // fails.
      final SupportSQLiteStatement _stmt = DownloadDao_Impl.this.__preparedStmtOfDelete.acquire();
      int _argIndex = 1;
      _stmt.bindString(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected row count, which is ignored; deleting an
          // absent id completes normally.
          _stmt.executeUpdateDelete();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        // Returning the statement here lets the next delete call reuse it.
        DownloadDao_Impl.this.__preparedStmtOfDelete.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Sets the status text and error message of one row in a single statement, inside a transaction.
   */
  @Override
  public Object setStatus(final String id, final String status, final String error,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = DownloadDao_Impl.this.__preparedStmtOfSetStatus.acquire();
      int _argIndex = 1;
      // Argument order follows the SQL: status fills the first placeholder, error the second and
      // id the WHERE clause.
      _stmt.bindString(_argIndex, status);
      _argIndex = 2;
      // A null error is bound as SQL NULL, which clears errorMessage for this row.
      if (error == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, error);
      }
      _argIndex = 3;
      // id is bound last because it fills the WHERE placeholder; an id with no row makes the call
      // a no-op.
      _stmt.bindString(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        // Released after the transaction has ended, whether the update succeeded or threw.
        DownloadDao_Impl.this.__preparedStmtOfSetStatus.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Overwrites both byte counters of one row. For example, downloaded=1,048,576 and
   * total=10,485,760 leave the row at exactly those values, a ratio of 0.1. A total of 0 is stored
   * as given.
   */
  @Override
  public Object setProgress(final String id, final long downloaded, final long total,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = DownloadDao_Impl.this.__preparedStmtOfSetProgress.acquire();
      int _argIndex = 1;
      // downloaded goes to the first placeholder (downloadedBytes) and total to the second
      // (totalBytes), matching the SQL order.
      _stmt.bindLong(_argIndex, downloaded);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, total);
      _argIndex = 3;
      _stmt.bindString(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfSetProgress.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Marks one row COMPLETED, storing now in completedAt and bytes in both counters. For example,
   * bytes=734,003,200 leaves downloadedBytes and totalBytes both at 734,003,200. The previous
   * status is not checked, so even a PAUSED row is completed.
   */
  @Override
  public Object markCompleted(final String id, final long bytes, final long now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = DownloadDao_Impl.this.__preparedStmtOfMarkCompleted.acquire();
      int _argIndex = 1;
      // The first placeholder is completedAt, so now is bound before the byte count.
      _stmt.bindLong(_argIndex, now);
      _argIndex = 2;
      // bytes is bound twice, once for downloadedBytes and once for totalBytes; the SQL has no way
      // to reuse one argument.
      _stmt.bindLong(_argIndex, bytes);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, bytes);
      _argIndex = 4;
      // id fills the fourth placeholder, the WHERE clause.
      _stmt.bindString(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfMarkCompleted.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Saves playback position and duration for one row. For example, posMs=90,000 and
   * durMs=3,600,000 record 90 s into a one-hour item. The row's status is not consulted.
   */
  @Override
  public Object setPlaybackPosition(final String id, final long posMs, final long durMs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = DownloadDao_Impl.this.__preparedStmtOfSetPlaybackPosition.acquire();
      int _argIndex = 1;
      // posMs fills positionMs and durMs fills durationMs, in the order the SQL names them.
      _stmt.bindLong(_argIndex, posMs);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, durMs);
      _argIndex = 3;
      _stmt.bindString(_argIndex, id);
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfSetPlaybackPosition.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Returns every DOWNLOADING row to QUEUED across all profiles in one transaction. nextPending
   * already selects both states, so this changes the recorded state while the row stays eligible
   * for it.
   */
  @Override
  public Object requeueOrphans(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // No arguments are bound: the statement's SQL already holds the only values it needs.
      final SupportSQLiteStatement _stmt = DownloadDao_Impl.this.__preparedStmtOfRequeueOrphans.acquire();
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfRequeueOrphans.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Pauses every queued or active download in one statement. Afterwards nextPending yields null
   * and observePendingCount emits 0 until some row is set back to QUEUED or DOWNLOADING.
   */
  @Override
  public Object pauseAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = DownloadDao_Impl.this.__preparedStmtOfPauseAll.acquire();
      try {
        DownloadDao_Impl.this.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          DownloadDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          DownloadDao_Impl.this.__db.endTransaction();
        }
      } finally {
        DownloadDao_Impl.this.__preparedStmtOfPauseAll.release(_stmt);
      }
    }, $completion);
  }

  /**
   * Reads the row with the given id once, or null when there is none. The read runs outside a
   * transaction.
   */
  @Override
  public Object getById(final String id, final Continuation<? super DownloadEntity> $completion) {
    final String _sql = "SELECT * FROM downloads WHERE id = ?";
    // Takes a query object with one argument slot from Room's pool. It must be released after the
    // read, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The CancellationSignal is handed to CoroutinesRoom.execute so that cancelling the calling
    // coroutine can cancel the read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      // Runs the bound SELECT and yields a cursor that must be closed, which the finally block
      // below does.
      final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
      try {
        // Column positions are looked up by name once per query rather than hardcoded. The lookup
        // throws if a column is missing, so the table schema and this list must change together.
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _columnIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _columnIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
        final int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
        final int _columnIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
        final int _columnIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
        final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _columnIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
        final int _columnIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
        final int _columnIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _columnIndexOfIvBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "ivBase64");
        final int _columnIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
        final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _columnIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
        final int _columnIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
        final int _columnIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
        final int _columnIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
        final int _columnIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _columnIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
        final DownloadEntity _result;
        // Only the first row is read. If no row has the id, the method returns null rather than
        // throwing.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_columnIndexOfId);
          final long _tmpProfileId;
          _tmpProfileId = _cursor.getLong(_columnIndexOfProfileId);
          final String _tmpType;
          _tmpType = _cursor.getString(_columnIndexOfType);
          final int _tmpStreamId;
          // streamId is read as an int, although the binder stores it through bindLong.
          _tmpStreamId = _cursor.getInt(_columnIndexOfStreamId);
          final String _tmpEpisodeId;
          if (_cursor.isNull(_columnIndexOfEpisodeId)) {
            _tmpEpisodeId = null;
          } else {
            _tmpEpisodeId = _cursor.getString(_columnIndexOfEpisodeId);
          }
          final Integer _tmpSeriesId;
          // The isNull check comes first because getInt cannot return null. Without it, a NULL
          // seriesId would read back as a number instead of null.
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
          // completedAt reads back as a boxed Long, so it can be null for rows never completed.
          final Long _tmpCompletedAt;
          if (_cursor.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null;
          } else {
            _tmpCompletedAt = _cursor.getLong(_columnIndexOfCompletedAt);
          }
          // Arguments follow the constructor's parameter order, which matches the column order of
          // the INSERT above.
          _result = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closes the cursor, then returns the query object to the pool; both happen even when
        // mapping throws.
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Returns a Flow that emits the row with this id, or null, and emits again after each change to
   * the `downloads` table. The argument is bound once, when the Flow is built.
   */
  @Override
  public Flow observeById(final String id) {
    final String _sql = "SELECT * FROM downloads WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Listing `downloads` as the observed table is what triggers re-queries. Every write in this
    // class targets that table, so each one wakes this Flow, including writes to other rows.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "downloads"}, new Callable<DownloadEntity>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public DownloadEntity call() throws Exception {
        // The same bound statement runs again on every emission, so each result reflects the table
        // at that moment.
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _columnIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _columnIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
          final int _columnIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          final DownloadEntity _result;
          // When the row is gone, for example after delete(id), the Flow emits null rather than
          // ending.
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
          // Only the cursor is closed after each run; the statement stays bound for the next
          // emission.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns a Flow of all rows for one profile, newest createdAt first, re-emitted after each
   * change to the table.
   */
  @Override
  public Flow observeAll(final long profileId) {
    // Sorting by createdAt DESC puts the newest row first. Rows with equal createdAt have no set
    // order among themselves.
    final String _sql = "SELECT * FROM downloads WHERE profileId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // profileId is bound as a long to the single placeholder; rows of other profiles never appear
    // in this list.
    _statement.bindLong(_argIndex, profileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "downloads"}, new Callable<List<DownloadEntity>>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _columnIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _columnIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
          final int _columnIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          // The list is sized from the cursor's row count. A profile with no rows gets an empty
          // list, not null.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // does nothing on an empty cursor.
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
            // Each row becomes a new DownloadEntity, so the lists emitted at different times share
            // no entity objects.
            _item = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here; it is kept for the Flow's next run.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads every row of every profile once. The SQL has no ORDER BY, so callers must not depend on
   * the row order.
   */
  @Override
  public Object getAllOnce(final Continuation<? super List<DownloadEntity>> $completion) {
    final String _sql = "SELECT * FROM downloads";
    // A pooled query object with zero argument slots, since the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
      try {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _columnIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _columnIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
        final int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
        final int _columnIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
        final int _columnIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
        final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _columnIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
        final int _columnIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
        final int _columnIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _columnIndexOfIvBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "ivBase64");
        final int _columnIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
        final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _columnIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
        final int _columnIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
        final int _columnIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
        final int _columnIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
        final int _columnIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _columnIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
        // The list is pre-sized from the cursor count; an empty table gives an empty list.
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
        // Released after the cursor is closed, in the finally block, whether mapping succeeded or
        // threw.
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Returns a Flow of every row across all profiles, newest createdAt first, re-emitted after each
   * table change.
   */
  @Override
  public Flow observeAllProfiles() {
    final String _sql = "SELECT * FROM downloads ORDER BY createdAt DESC";
    // No arguments: this query has no profile filter, unlike observeAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "downloads"}, new Callable<List<DownloadEntity>>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _columnIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _columnIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
          final int _columnIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          // One list entry per row; the capacity matches the row count, so the list does not grow
          // while it is filled.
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
          // Only the cursor is closed here; the statement remains for later emissions.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns a Flow of one profile's COMPLETED rows, most recently completed first, re-emitted
   * after each table change.
   */
  @Override
  public Flow observeCompleted(final long profileId) {
    // Orders by completedAt DESC. SQLite sorts NULL below any value, so a COMPLETED row whose
    // completedAt is NULL ends up last. Rows finished through markCompleted carry a timestamp.
    final String _sql = "SELECT * FROM downloads WHERE status = 'COMPLETED' AND profileId = ? ORDER BY completedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // profileId fills the only placeholder; the status literal is part of the SQL text.
    _statement.bindLong(_argIndex, profileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "downloads"}, new Callable<List<DownloadEntity>>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DownloadEntity> call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _columnIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _columnIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _columnIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
          final int _columnIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _columnIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _columnIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
          final int _columnIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
          final int _columnIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _columnIndexOfIvBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "ivBase64");
          final int _columnIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _columnIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
          final int _columnIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _columnIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _columnIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
          final int _columnIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
          final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _columnIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
          // A profile with no completed rows gets an empty list.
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
          // The list is built fresh on each run and holds rows in the SQL order.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns the oldest row whose status is QUEUED or DOWNLOADING across all profiles, or null.
   * Because DOWNLOADING rows qualify, a row already in progress can be returned again.
   */
  @Override
  public Object nextPending(final Continuation<? super DownloadEntity> $completion) {
    // ORDER BY createdAt ASC LIMIT 1 picks the smallest createdAt. For example, a QUEUED row at
    // 100 and a DOWNLOADING row at 50 yield the row at 50. Ties between equal createdAt values
    // have no set winner.
    final String _sql = "SELECT * FROM downloads WHERE status IN ('QUEUED','DOWNLOADING') ORDER BY createdAt ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled caller abandon the read, as in getById.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
      try {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _columnIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
        final int _columnIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
        final int _columnIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
        final int _columnIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
        final int _columnIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
        final int _columnIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
        final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _columnIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _columnIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
        final int _columnIndexOfSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUrl");
        final int _columnIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _columnIndexOfIvBase64 = CursorUtil.getColumnIndexOrThrow(_cursor, "ivBase64");
        final int _columnIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
        final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _columnIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedBytes");
        final int _columnIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
        final int _columnIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
        final int _columnIndexOfPositionMs = CursorUtil.getColumnIndexOrThrow(_cursor, "positionMs");
        final int _columnIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _columnIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completedAt");
        final DownloadEntity _result;
        // An empty result, such as right after pauseAll, returns null.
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
          // Mapping follows the same column order as every other read path in this class.
          _result = new DownloadEntity(_tmpId,_tmpProfileId,_tmpType,_tmpStreamId,_tmpEpisodeId,_tmpSeriesId,_tmpSeriesName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpTitle,_tmpIcon,_tmpPlot,_tmpSourceUrl,_tmpFileName,_tmpIvBase64,_tmpContainerExtension,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpErrorMessage,_tmpPositionMs,_tmpDurationMs,_tmpCreatedAt,_tmpCompletedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        // The pooled query is returned after the single read; this method keeps no state between
        // calls.
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Returns a Flow of how many rows are QUEUED or DOWNLOADING across all profiles, re-counted
   * after each table change.
   */
  @Override
  public Flow observePendingCount() {
    // COUNT(*) runs over the whole table, so rows from every profile add to one total.
    final String _sql = "SELECT COUNT(*) FROM downloads WHERE status IN ('QUEUED','DOWNLOADING')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "downloads"}, new Callable<Integer>() {
      // The query is released once the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DownloadDao_Impl.this.__db.query(_statement, null);
        try {
          final Integer _result;
          // An aggregate without GROUP BY yields one row, so this branch is the normal path. The 0
          // fallback covers a cursor with no rows.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the only column the COUNT query returns.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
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
   * Returns an empty list: every column maps straight to a String, int, long, Integer or Long, so
   * no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
