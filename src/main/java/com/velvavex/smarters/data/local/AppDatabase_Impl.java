/*
 * Implements AppDatabase for Room by naming the seven tables for change tracking, building the
 * open helper that creates, validates and drops the schema, emptying all tables on request, and
 * handing out one lazily created DAO per database. On open, RoomOpenHelper checks the identity
 * hash stored in room_master_table against the hashes given here. It then runs createAllTables on
 * a fresh file or the registered migrations on an old one, and afterwards calls onValidateSchema
 * to compare each table with the expected column set. Any table added to the schema has to appear
 * in the tracker list, clearAllTables, createAllTables, dropAllTables and the validation.
 */
package com.velvavex.smarters.data.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled once by its accessor; volatile makes the unlocked
     * first read in the accessor see a completely constructed object.
     */
    private volatile CategoryCacheDao _categoryCacheDao;

    private volatile DownloadDao _downloadDao;

    private volatile EpgDao _epgDao;

    private volatile FavoriteDao _favoriteDao;

    private volatile ParentalDao _parentalDao;

    private volatile ProfileDao _profileDao;

    private volatile WatchHistoryDao _watchHistoryDao;

    /**
     * Observers of queries on these tables are notified after writes to them; with no FTS shadow
     * tables or views, both maps stay empty. A table left out of this list would not notify its
     * observers.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","favorites","watch_history","category_cache","epg_cache","parental_locks","downloads");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // all block.
        super.assertNotMainThread();
        // The writable connection is fetched before the transaction so the finally block can
        // checkpoint and vacuum through it.
        SupportSQLiteDatabase _db = ((SupportSQLiteOpenHelper)super.getOpenHelper()).getWritableDatabase();
        try {
            // All seven deletes commit together; if one throws, endTransaction rolls back the
            // earlier ones and the exception propagates after the finally block.
            super.beginTransaction();
            // Order among the deletes does not matter, since no table declares foreign keys.
            _db.execSQL("DELETE FROM `profiles`");
            _db.execSQL("DELETE FROM `favorites`");
            _db.execSQL("DELETE FROM `watch_history`");
            _db.execSQL("DELETE FROM `category_cache`");
            _db.execSQL("DELETE FROM `epg_cache`");
            _db.execSQL("DELETE FROM `parental_locks`");
            _db.execSQL("DELETE FROM `downloads`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when a delete failed. A full checkpoint moves the write-ahead log into the
            // main file so the VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the VACUUM is skipped while a
            // caller's outer transaction is still open on this connection.
            if (!_db.inTransaction()) {
                // VACUUM rewrites the whole file to release the pages freed by the deletes, which
                // can take a while on a large database.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 2 is the schema version this helper opens to; a file at version 1 is brought up by
        // MIGRATION_1_2, which is registered in AppDatabase.Companion.get.
        RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Runs only on a fresh file. favorites, watch_history, epg_cache and
                // parental_locks use composite primary keys, profiles uses an autoincrement id,
                // and category_cache and downloads use text keys.
                db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, `expDate` TEXT, `maxConnections` TEXT, `activeConnections` TEXT, `status` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`profileId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `categoryId` TEXT, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `streamId`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`profileId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `episodeId` TEXT, `seriesId` INTEGER, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `lastWatched` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `streamId`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_cache` (`key` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `epg_cache` (`profileId` INTEGER NOT NULL, `epgChannelId` TEXT NOT NULL, `startTimestamp` INTEGER NOT NULL, `stopTimestamp` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`profileId`, `epgChannelId`, `startTimestamp`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `parental_locks` (`profileId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`profileId`, `categoryId`, `type`))");
                // Must stay column-for-column identical to the table MIGRATION_1_2 creates, so new
                // installs and upgraded installs pass the same validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `type` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `episodeId` TEXT, `seriesId` INTEGER, `seriesName` TEXT, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `title` TEXT NOT NULL, `icon` TEXT, `plot` TEXT, `sourceUrl` TEXT NOT NULL, `fileName` TEXT NOT NULL, `ivBase64` TEXT NOT NULL, `containerExtension` TEXT NOT NULL, `status` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `errorMessage` TEXT, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER, PRIMARY KEY(`id`))");
                // Stores the schema identity hash in a one-row table; on later opens
                // RoomOpenHelper reads it back and compares it with _identityHash and _legacyHash
                // below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id, so running it again
                // overwrites that row instead of adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '663985605e49cd6cf2f090380df28442')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Called on a destructive migration; the drops are followed by the
                // onDestructiveMigration callbacks, after which Room recreates the tables through
                // createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `profiles`");
                db.execSQL("DROP TABLE IF EXISTS `favorites`");
                db.execSQL("DROP TABLE IF EXISTS `watch_history`");
                db.execSQL("DROP TABLE IF EXISTS `category_cache`");
                db.execSQL("DROP TABLE IF EXISTS `epg_cache`");
                db.execSQL("DROP TABLE IF EXISTS `parental_locks`");
                db.execSQL("DROP TABLE IF EXISTS `downloads`");
                // The null check covers a builder that was given no callbacks.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Invoked after createAllTables on a fresh file, so callbacks can seed data into
                // tables that already exist.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase has to be set before the invalidation tracker is initialised, since
                // the tracker works through this connection; user callbacks run last, once
                // tracking is live.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Clears any full-text-search sync triggers before migrations run; this schema has
                // no FTS tables, so onPostMigrate has nothing to recreate.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Builds the expected TableInfo for each table in turn, reads the actual one from the
            // file with TableInfo.read, and returns a failure naming the first table that differs
            // along with both descriptions; RoomOpenHelper turns that failure into an exception.
            // For example, if MIGRATION_1_2 declared title as nullable, the downloads columns read
            // back would differ in notNull, and the message would start with
            // downloads(com.velvavex.smarters.data.local.DownloadEntity).
            @Override
            public ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(12);
                // Fourth argument: position in the primary key, counted from 1, or 0 for a non-key
                // column. Third argument: whether the column is NOT NULL.
                _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsProfiles.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
                _columnsProfiles.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
                _columnsProfiles.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                _columnsProfiles.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
                _columnsProfiles.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsProfiles.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", true, 0, null, 1));
                _columnsProfiles.put("expDate", new TableInfo.Column("expDate", "TEXT", false, 0, null, 1));
                _columnsProfiles.put("maxConnections", new TableInfo.Column("maxConnections", "TEXT", false, 0, null, 1));
                _columnsProfiles.put("activeConnections", new TableInfo.Column("activeConnections", "TEXT", false, 0, null, 1));
                _columnsProfiles.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                // No foreign keys are expected, so a migration that added one to profiles would
                // make validation fail.
                HashSet _foreignKeysProfiles = new HashSet<>(0);
                HashSet _indicesProfiles = new HashSet<>(0);
                // TableInfo.equals compares the table name, columns and foreign keys; column
                // equality covers type affinity, notNull and primary-key position, so renaming,
                // retyping or changing the nullability of a column fails here.
                TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
                TableInfo _existingProfiles = TableInfo.read(db, "profiles");
                if (!_infoProfiles.equals(_existingProfiles)) {
                    // Returning here skips the remaining tables, so one run reports at most one
                    // mismatch.
                    return new ValidationResult(false, "profiles(com.velvavex.smarters.data.local.ProfileEntity).\n"
                            + " Expected:\n" + _infoProfiles + "\n"
                            + " Found:\n" + _existingProfiles);
                }
                HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(7);
                // Positions 1 to 3 make (profileId, streamId, type) the key, so the same stream id
                // can be stored once per type per profile; for example, stream 7 saved under two
                // different type values gives two rows.
                _columnsFavorites.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
                _columnsFavorites.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 2, null, 1));
                _columnsFavorites.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
                _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysFavorites = new HashSet<>(0);
                HashSet _indicesFavorites = new HashSet<>(0);
                TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                TableInfo _existingFavorites = TableInfo.read(db, "favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new ValidationResult(false, "favorites(com.velvavex.smarters.data.local.FavoriteEntity).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                HashMap<String, TableInfo.Column> _columnsWatchHistory = new HashMap<String, TableInfo.Column>(12);
                // Same three-part key as favorites, so each profile keeps at most one history row
                // per stream and type.
                _columnsWatchHistory.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
                _columnsWatchHistory.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 2, null, 1));
                _columnsWatchHistory.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
                _columnsWatchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsWatchHistory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsWatchHistory.put("episodeId", new TableInfo.Column("episodeId", "TEXT", false, 0, null, 1));
                _columnsWatchHistory.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", false, 0, null, 1));
                _columnsWatchHistory.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", false, 0, null, 1));
                _columnsWatchHistory.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, 1));
                _columnsWatchHistory.put("positionMs", new TableInfo.Column("positionMs", "INTEGER", true, 0, null, 1));
                _columnsWatchHistory.put("durationMs", new TableInfo.Column("durationMs", "INTEGER", true, 0, null, 1));
                _columnsWatchHistory.put("lastWatched", new TableInfo.Column("lastWatched", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysWatchHistory = new HashSet<>(0);
                HashSet _indicesWatchHistory = new HashSet<>(0);
                TableInfo _infoWatchHistory = new TableInfo("watch_history", _columnsWatchHistory, _foreignKeysWatchHistory, _indicesWatchHistory);
                TableInfo _existingWatchHistory = TableInfo.read(db, "watch_history");
                if (!_infoWatchHistory.equals(_existingWatchHistory)) {
                    return new ValidationResult(false, "watch_history(com.velvavex.smarters.data.local.WatchHistoryEntity).\n"
                            + " Expected:\n" + _infoWatchHistory + "\n"
                            + " Found:\n" + _existingWatchHistory);
                }
                HashMap<String, TableInfo.Column> _columnsCategoryCache = new HashMap<String, TableInfo.Column>(5);
                // key alone is the primary key and profileId is an ordinary column, so two
                // profiles writing the same key share one row.
                _columnsCategoryCache.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsCategoryCache.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
                _columnsCategoryCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsCategoryCache.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                _columnsCategoryCache.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysCategoryCache = new HashSet<>(0);
                HashSet _indicesCategoryCache = new HashSet<>(0);
                TableInfo _infoCategoryCache = new TableInfo("category_cache", _columnsCategoryCache, _foreignKeysCategoryCache, _indicesCategoryCache);
                TableInfo _existingCategoryCache = TableInfo.read(db, "category_cache");
                if (!_infoCategoryCache.equals(_existingCategoryCache)) {
                    return new ValidationResult(false, "category_cache(com.velvavex.smarters.data.local.CategoryCacheEntity).\n"
                            + " Expected:\n" + _infoCategoryCache + "\n"
                            + " Found:\n" + _existingCategoryCache);
                }
                HashMap<String, TableInfo.Column> _columnsEpgCache = new HashMap<String, TableInfo.Column>(6);
                // Rows are unique per profile, channel and start time; stopTimestamp is not part
                // of the key, so two entries with the same start but different stops collide.
                _columnsEpgCache.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
                _columnsEpgCache.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", true, 2, null, 1));
                _columnsEpgCache.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 3, null, 1));
                _columnsEpgCache.put("stopTimestamp", new TableInfo.Column("stopTimestamp", "INTEGER", true, 0, null, 1));
                _columnsEpgCache.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsEpgCache.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysEpgCache = new HashSet<>(0);
                HashSet _indicesEpgCache = new HashSet<>(0);
                TableInfo _infoEpgCache = new TableInfo("epg_cache", _columnsEpgCache, _foreignKeysEpgCache, _indicesEpgCache);
                TableInfo _existingEpgCache = TableInfo.read(db, "epg_cache");
                if (!_infoEpgCache.equals(_existingEpgCache)) {
                    return new ValidationResult(false, "epg_cache(com.velvavex.smarters.data.local.EpgCacheEntity).\n"
                            + " Expected:\n" + _infoEpgCache + "\n"
                            + " Found:\n" + _existingEpgCache);
                }
                HashMap<String, TableInfo.Column> _columnsParentalLocks = new HashMap<String, TableInfo.Column>(3);
                // All three columns form the key and there are no others, so a row records only
                // that the combination exists.
                _columnsParentalLocks.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
                _columnsParentalLocks.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 2, null, 1));
                _columnsParentalLocks.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
                HashSet _foreignKeysParentalLocks = new HashSet<>(0);
                HashSet _indicesParentalLocks = new HashSet<>(0);
                TableInfo _infoParentalLocks = new TableInfo("parental_locks", _columnsParentalLocks, _foreignKeysParentalLocks, _indicesParentalLocks);
                TableInfo _existingParentalLocks = TableInfo.read(db, "parental_locks");
                if (!_infoParentalLocks.equals(_existingParentalLocks)) {
                    return new ValidationResult(false, "parental_locks(com.velvavex.smarters.data.local.ParentalLockEntity).\n"
                            + " Expected:\n" + _infoParentalLocks + "\n"
                            + " Found:\n" + _existingParentalLocks);
                }
                // Twenty-four expected columns, the same list that both CREATE statements for
                // downloads declare.
                HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(24);
                // The text id is the only key; profileId, streamId and the episode fields are
                // plain columns, so uniqueness rests entirely on how callers choose ids.
                _columnsDownloads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDownloads.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("episodeId", new TableInfo.Column("episodeId", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", false, 0, null, 1));
                _columnsDownloads.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", false, 0, null, 1));
                _columnsDownloads.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", false, 0, null, 1));
                _columnsDownloads.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("ivBase64", new TableInfo.Column("ivBase64", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("containerExtension", new TableInfo.Column("containerExtension", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsDownloads.put("downloadedBytes", new TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, 1));
                _columnsDownloads.put("positionMs", new TableInfo.Column("positionMs", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("durationMs", new TableInfo.Column("durationMs", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsDownloads.put("completedAt", new TableInfo.Column("completedAt", "INTEGER", false, 0, null, 1));
                HashSet _foreignKeysDownloads = new HashSet<>(0);
                HashSet _indicesDownloads = new HashSet<>(0);
                TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
                TableInfo _existingDownloads = TableInfo.read(db, "downloads");
                if (!_infoDownloads.equals(_existingDownloads)) {
                    return new ValidationResult(false, "downloads(com.velvavex.smarters.data.local.DownloadEntity).\n"
                            + " Expected:\n" + _infoDownloads + "\n"
                            + " Found:\n" + _existingDownloads);
                }
                // Reached only when all seven tables matched.
                return new ValidationResult(true, null);
            }
        };
        // This value must equal the one written into room_master_table in createAllTables; a file
        // whose stored hash matches neither this nor _legacyHash is rejected when opened.
        String _identityHash = "663985605e49cd6cf2f090380df28442";
        String _legacyHash = "3bca4f4fbec596f1a3b59f0c4441aedc";
        // RoomOpenHelper drives creation, upgrade and validation through the delegate above.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openCallback, _identityHash, _legacyHash);
        // Combines the context and file name from the builder with RoomOpenHelper as the callback
        // that the SQLite helper invokes on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration _configuration = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openHelper, false, false);
        // Using the factory from the configuration lets whatever SupportSQLiteOpenHelper factory
        // the builder was given open the file.
        return config.sqliteOpenHelperFactory.create(_configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared; every version step comes from manual migrations
        // registered on the builder.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration needs a spec class.
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // check them against the converters supplied when the database is built.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WatchHistoryDao.class, WatchHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CategoryCacheDao.class, CategoryCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(EpgDao.class, EpgDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ParentalDao.class, ParentalDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public CategoryCacheDao categoryCacheDao() {
        // Fast path without locking once the DAO exists; the null check is repeated under the lock
        // so two threads racing here still create only one CategoryCacheDao_Impl.
        if (_categoryCacheDao != null) {
            return _categoryCacheDao;
        } else {
            synchronized(this) {
                if(_categoryCacheDao == null) {
                    _categoryCacheDao = new CategoryCacheDao_Impl(this);
                }
                return _categoryCacheDao;
            }
        }
    }

    @Override
    public DownloadDao downloadDao() {
        // Same double-checked lazy creation as categoryCacheDao, giving one DownloadDao_Impl per
        // database.
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new DownloadDao_Impl(this);
                }
                return _downloadDao;
            }
        }
    }

    @Override
    public EpgDao epgDao() {
        // Lazily creates a single EpgDao_Impl per database, locking only on the first call.
        if (_epgDao != null) {
            return _epgDao;
        } else {
            synchronized(this) {
                if(_epgDao == null) {
                    _epgDao = new EpgDao_Impl(this);
                }
                return _epgDao;
            }
        }
    }

    @Override
    public FavoriteDao favoriteDao() {
        // Lazily creates a single FavoriteDao_Impl per database, with the same recheck under the
        // lock.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDao_Impl(this);
                }
                return _favoriteDao;
            }
        }
    }

    @Override
    public ParentalDao parentalDao() {
        // Lazily creates a single ParentalDao_Impl per database, locking only on the first call.
        if (_parentalDao != null) {
            return _parentalDao;
        } else {
            synchronized(this) {
                if(_parentalDao == null) {
                    _parentalDao = new ParentalDao_Impl(this);
                }
                return _parentalDao;
            }
        }
    }

    @Override
    public ProfileDao profileDao() {
        // Lazily creates a single ProfileDao_Impl per database, with the same recheck under the
        // lock.
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized(this) {
                if(_profileDao == null) {
                    _profileDao = new ProfileDao_Impl(this);
                }
                return _profileDao;
            }
        }
    }

    @Override
    public WatchHistoryDao watchHistoryDao() {
        // Lazily creates a single WatchHistoryDao_Impl per database, locking only on the first
        // call.
        if (_watchHistoryDao != null) {
            return _watchHistoryDao;
        } else {
            synchronized(this) {
                if(_watchHistoryDao == null) {
                    _watchHistoryDao = new WatchHistoryDao_Impl(this);
                }
                return _watchHistoryDao;
            }
        }
    }
}
