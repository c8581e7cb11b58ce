/*
 * Implements ProfileDao by reading and writing rows of the `profiles` SQLite table through Room,
 * mapping each row to and from ProfileEntity. The constructor builds every write statement once:
 * an insert-or-replace adapter, delete and update adapters keyed by id, and two shared UPDATE
 * statements that flip the isActive flag. Each write runs through CoroutinesRoom.execute inside
 * its own begin/commit/end transaction, while single-row reads run as cancellable suspend calls
 * and getActiveFlow/getAll return Flows that re-query when `profiles` changes. Every read converts
 * the stored 0/1 isActive into a boolean and SQL NULL into null for four optional text columns.
 * Because activate sets the flag on one row only, keeping a single active profile depends on
 * callers running deactivateAll before activate.
 */
package com.velvavex.smarters.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * The statement objects are built once in the constructor and reused by every call on this
 * instance, so the instance should live as long as its database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // Database handle that every method uses to open transactions and run queries; the adapters
  // below are also bound to it.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses OR REPLACE, so writing a row whose id already exists overwrites
  // that row instead of raising a conflict.
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  // Delete adapter that matches on id alone; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;

  // Update adapter that rewrites all twelve columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  // Shared statement that clears isActive on every row; it is taken with acquire and handed back
  // with release around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeactivateAll;

  // Shared statement that marks one row active and stamps its lastUsed; its two placeholders are
  // bound fresh on every call.
  private final SharedSQLiteStatement __preparedStmtOfActivate;

  // Creates the adapters and shared statements without running any SQL; each statement is compiled
  // only when it is first used.
  public ProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite pick the key for an INTEGER
        // PRIMARY KEY column. Example: an entity with id 0 gets a new id, while an entity with id
        // 5 is written as id 5 and replaces any existing row 5.
        return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`host`,`username`,`password`,`isActive`,`createdAt`,`lastUsed`,`expDate`,`maxConnections`,`activeConnections`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement __statement,
          final ProfileEntity entity) {
        // Bind positions 1 to 12 must follow the column list in createQuery exactly; reordering
        // either side silently writes values into the wrong columns.
        __statement.bindLong(1, entity.getId());
        // name, host, username and password are bound with no null check, so the entity is
        // expected to carry non-null values for them.
        __statement.bindString(2, entity.getName());
        __statement.bindString(3, entity.getHost());
        __statement.bindString(4, entity.getUsername());
        __statement.bindString(5, entity.getPassword());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read paths turn any nonzero value back into true.
        final int _tmp = entity.isActive() ? 1 : 0;
        __statement.bindLong(6, _tmp);
        __statement.bindLong(7, entity.getCreatedAt());
        __statement.bindLong(8, entity.getLastUsed());
        // expDate, maxConnections, activeConnections and status may be null, so each one binds an
        // explicit SQL NULL rather than a string.
        if (entity.getExpDate() == null) {
          __statement.bindNull(9);
        } else {
          __statement.bindString(9, entity.getExpDate());
        }
        if (entity.getMaxConnections() == null) {
          __statement.bindNull(10);
        } else {
          __statement.bindString(10, entity.getMaxConnections());
        }
        if (entity.getActiveConnections() == null) {
          __statement.bindNull(11);
        } else {
          __statement.bindString(11, entity.getActiveConnections());
        }
        if (entity.getStatus() == null) {
          __statement.bindNull(12);
        } else {
          __statement.bindString(12, entity.getStatus());
        }
      }
    };
    this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the row with this id; an id that is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement __statement,
          final ProfileEntity entity) {
        __statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement instead of replacing rows.
        // The id is bound twice, once in SET and once in WHERE, so a row keeps its id; if no row
        // has that id, nothing changes.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`name` = ?,`host` = ?,`username` = ?,`password` = ?,`isActive` = ?,`createdAt` = ?,`lastUsed` = ?,`expDate` = ?,`maxConnections` = ?,`activeConnections` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement __statement,
          final ProfileEntity entity) {
        // Positions 1 to 12 mirror the insert binding, so the same column order applies here.
        __statement.bindLong(1, entity.getId());
        __statement.bindString(2, entity.getName());
        __statement.bindString(3, entity.getHost());
        __statement.bindString(4, entity.getUsername());
        __statement.bindString(5, entity.getPassword());
        final int _tmp = entity.isActive() ? 1 : 0;
        __statement.bindLong(6, _tmp);
        __statement.bindLong(7, entity.getCreatedAt());
        __statement.bindLong(8, entity.getLastUsed());
        if (entity.getExpDate() == null) {
          __statement.bindNull(9);
        } else {
          __statement.bindString(9, entity.getExpDate());
        }
        if (entity.getMaxConnections() == null) {
          __statement.bindNull(10);
        } else {
          __statement.bindString(10, entity.getMaxConnections());
        }
        if (entity.getActiveConnections() == null) {
          __statement.bindNull(11);
        } else {
          __statement.bindString(11, entity.getActiveConnections());
        }
        if (entity.getStatus() == null) {
          __statement.bindNull(12);
        } else {
          __statement.bindString(12, entity.getStatus());
        }
        // Position 13 fills the WHERE clause and selects the row to overwrite. Because it takes
        // the same getId value as position 1, an update cannot move a row to a different id.
        __statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeactivateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row, including one that is already inactive, is set to 0.
        final String _query = "UPDATE profiles SET isActive = 0";
        return _query;
      }
    };
    this.__preparedStmtOfActivate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is lastUsed and placeholder 2 is id; activate binds in that same order.
        final String _query = "UPDATE profiles SET isActive = 1, lastUsed = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Empty because every column maps to a long, a boolean or a String, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ProfileEntity profile, final Continuation<? super Long> $completion) {
    // The true argument tells Room this work is a transaction when it picks where to run the
    // block; the callable then opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // work back, so a failed insert leaves no partial row.
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite reports for the written row. With the nullif rule above, an
          // entity with id 0 gets back its newly assigned id.
          final Long _result = __insertionAdapterOfProfileEntity.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ProfileEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows returned by handle is dropped, so updating an id that does
          // not exist completes without any signal.
          __updateAdapterOfProfileEntity.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ProfileEntity profile, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with update, the affected-row count is dropped, so deleting an absent profile looks
          // the same to the caller as deleting one that exists.
          __deletionAdapterOfProfileEntity.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deactivateAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; the outer finally releases it even when
        // the update fails, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The return value, the number of rows changed, is not used; this call still succeeds
            // on an empty table.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeactivateAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object activate(final long id, final long now, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The arguments are bound before the transaction starts: now goes to placeholder 1
        // (lastUsed) and id to placeholder 2, matching the SQL above.
        final SupportSQLiteStatement _stmt = __preparedStmtOfActivate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, now);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Only the row with this id is changed; other rows keep their isActive value, so
            // deactivateAll has to run first to leave a single active profile. An unknown id
            // changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfActivate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getActive(final Continuation<? super ProfileEntity> $completion) {
    // LIMIT 1 with no ORDER BY: if several rows have isActive = 1, the query does not fix which
    // one comes back. When none is active the result is null.
    final String _sql = "SELECT * FROM profiles WHERE isActive = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute, tying this read to cancellation
    // of the calling coroutine.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false marks a plain read, so Room does not wrap it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Columns are looked up by name rather than position, so the mapping below does not
          // depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndex(_cursor, "host");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndex(_cursor, "lastUsed");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndex(_cursor, "expDate");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndex(_cursor, "maxConnections");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndex(_cursor, "activeConnections");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final ProfileEntity _result;
          // moveToFirst returns false on an empty result, which falls through to the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Reverses the 1/0 encoding used by the adapters, so any nonzero stored value reads as
            // true.
            _tmpIsActive = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastUsed;
            _tmpLastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
            final String _tmpExpDate;
            // Checking isNull first keeps a stored NULL as a Java null for these four optional
            // columns.
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // The arguments must follow the ProfileEntity constructor order; they are passed by
            // position, so a swap between two String columns would not be caught at compile time.
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpHost,_tmpUsername,_tmpPassword,_tmpIsActive,_tmpCreatedAt,_tmpLastUsed,_tmpExpDate,_tmpMaxConnections,_tmpActiveConnections,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the one-shot statement is released back to Room's pool after
          // each run, including when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getActiveFlow() {
    final String _sql = "SELECT * FROM profiles WHERE isActive = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list ["profiles"] makes Room re-run the callable after any write to that table and
    // emit the new value, which is null when no row is active.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "profiles"}, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        // The same query object serves every re-run of the Flow, so only the cursor is closed per
        // run below.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndex(_cursor, "host");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndex(_cursor, "lastUsed");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndex(_cursor, "expDate");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndex(_cursor, "maxConnections");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndex(_cursor, "activeConnections");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final ProfileEntity _result;
          // Same single-row mapping as getActive: the first row becomes the result, and an empty
          // cursor gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastUsed;
            _tmpLastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpHost,_tmpUsername,_tmpPassword,_tmpIsActive,_tmpCreatedAt,_tmpLastUsed,_tmpExpDate,_tmpMaxConnections,_tmpActiveConnections,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is not released here because the next invalidation re-runs the same
          // query object.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared query object is released only when this callable is finalized, once the Flow
        // no longer references it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow getAll() {
    // Most recently used profiles come first; rows with equal lastUsed have no defined order among
    // them.
    final String _sql = "SELECT * FROM profiles ORDER BY lastUsed DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like getActiveFlow, this Flow re-queries and emits a fresh list after each write to
    // `profiles`.
    return CoroutinesRoom.createFlow(__db, false, new String[] {
        "profiles"}, new Callable<List<ProfileEntity>>() {
      @Override
      public List<ProfileEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndex(_cursor, "host");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndex(_cursor, "lastUsed");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndex(_cursor, "expDate");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndex(_cursor, "maxConnections");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndex(_cursor, "activeConnections");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          // The list is sized from the row count; an empty table yields an empty list, not null.
          final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once, in the
          // ORDER BY order.
          while (_cursor.moveToNext()) {
            final ProfileEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastUsed;
            _tmpLastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Each row is mapped with the same conversions as the single-row reads: 1/0 becomes a
            // boolean, NULL becomes null.
            _item = new ProfileEntity(_tmpId,_tmpName,_tmpHost,_tmpUsername,_tmpPassword,_tmpIsActive,_tmpCreatedAt,_tmpLastUsed,_tmpExpDate,_tmpMaxConnections,_tmpActiveConnections,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays bound to the Flow until
          // finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the query object once the callable is finalized, as in getActiveFlow.
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final long id, final Continuation<? super ProfileEntity> $completion) {
    // id is the key the update and delete adapters match on, so at most one row is expected; a
    // missing id returns null.
    final String _sql = "SELECT * FROM profiles WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before execute is called, so the query uses the value passed in even if the
    // work runs later on another thread.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndex(_cursor, "host");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndex(_cursor, "lastUsed");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndex(_cursor, "expDate");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndex(_cursor, "maxConnections");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndex(_cursor, "activeConnections");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final ProfileEntity _result;
          // moveToFirst fails when no row has this id, which gives the null result.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastUsed;
            _tmpLastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpHost,_tmpUsername,_tmpPassword,_tmpIsActive,_tmpCreatedAt,_tmpLastUsed,_tmpExpDate,_tmpMaxConnections,_tmpActiveConnections,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Release happens once, after this single run, as in getActive.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByCredentials(final String username, final String password,
      final Continuation<? super ProfileEntity> $completion) {
    // Username and password must match exactly, with ordinary SQL equality. If several rows match,
    // LIMIT 1 without ORDER BY leaves the choice open. No match returns null.
    final String _sql = "SELECT * FROM profiles WHERE username = ? AND password = ? LIMIT 1";
    // Two arguments are declared: username at index 1 and password at index 2, in query order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound before the query is scheduled, so the values captured are the ones
    // passed to this call.
    int _argIndex = 1;
    _statement.bindString(_argIndex, username);
    _argIndex = 2;
    _statement.bindString(_argIndex, password);
    // As in getActive, this signal is handed to CoroutinesRoom.execute so cancelling the caller
    // can stop the read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndex(_cursor, "host");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndex(_cursor, "lastUsed");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndex(_cursor, "expDate");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndex(_cursor, "maxConnections");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndex(_cursor, "activeConnections");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final ProfileEntity _result;
          // The first matching row is mapped; when nothing matches, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final boolean _tmpIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpLastUsed;
            _tmpLastUsed = _cursor.getLong(_cursorIndexOfLastUsed);
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Uses the same column-to-constructor mapping as getActive and getById, so a change to
            // ProfileEntity's fields needs the same change in all of them.
            _result = new ProfileEntity(_tmpId,_tmpName,_tmpHost,_tmpUsername,_tmpPassword,_tmpIsActive,_tmpCreatedAt,_tmpLastUsed,_tmpExpDate,_tmpMaxConnections,_tmpActiveConnections,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even if mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
