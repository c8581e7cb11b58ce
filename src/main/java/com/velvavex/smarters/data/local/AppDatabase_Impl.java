package com.velvavex.smarters.data.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DatabaseCallback;
import unnamed.DatabaseConfig;
import unnamed.DatabaseOpenHelper;
import unnamed.Equality;
import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.OpenCallback;
import unnamed.OpenHelper;
import unnamed.OpenHelperConfiguration;
import unnamed.RoomOpenHelper;
import unnamed.SupportSQLiteDatabase;
import unnamed.TableInfo;
import unnamed.TableInfoColumn;
import unnamed.ValidationResult;

/**
 * Version 2 schema of seven tables. Adding or renaming a table means changing the tracker list,
 * createAllTables, dropAllTables, clearAllTables and onValidateSchema together.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile CategoryCacheDao _categoryCacheDao;

    private volatile DownloadDao _downloadDao;

    private volatile EpgDao _epgDao;

    private volatile FavoriteDao _favoriteDao;

    private volatile ParentalDao _parentalDao;

    private volatile ProfileDao _profileDao;

    private volatile WatchHistoryDao _watchHistoryDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        // Every table must be named here, or observers of a missing table are not told when its
        // rows change.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","favorites","watch_history","category_cache","epg_cache","parental_locks","downloads");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = ((DatabaseOpenHelper)super.getOpenHelper()).getWritableDatabase();
        try {
            // All seven deletes share one transaction, so either every table is emptied or none
            // is. No table declares foreign keys, so the delete order carries no constraint.
            super.beginTransaction();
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
            // This runs in finally, so it also happens after a failed delete and the rollback. The
            // checkpoint comes after endTransaction so that it covers the committed deletes. The
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.R()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public OpenHelper createOpenHelper(final DatabaseConfig config) {
        // 2 is the schema version and must equal the target version of MIGRATION_1_2.
        OpenCallback _openCallback = new OpenCallback(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Fresh installs get the whole version-2 schema here and run no migration.
                db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, `expDate` TEXT, `maxConnections` TEXT, `activeConnections` TEXT, `status` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`profileId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `categoryId` TEXT, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `streamId`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`profileId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `episodeId` TEXT, `seriesId` INTEGER, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `lastWatched` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `streamId`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_cache` (`key` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `epg_cache` (`profileId` INTEGER NOT NULL, `epgChannelId` TEXT NOT NULL, `startTimestamp` INTEGER NOT NULL, `stopTimestamp` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`profileId`, `epgChannelId`, `startTimestamp`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `parental_locks` (`profileId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`profileId`, `categoryId`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `type` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `episodeId` TEXT, `seriesId` INTEGER, `seriesName` TEXT, `seasonNumber` INTEGER, `episodeNumber` INTEGER, `title` TEXT NOT NULL, `icon` TEXT, `plot` TEXT, `sourceUrl` TEXT NOT NULL, `fileName` TEXT NOT NULL, `ivBase64` TEXT NOT NULL, `containerExtension` TEXT NOT NULL, `status` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `errorMessage` TEXT, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER, PRIMARY KEY(`id`))");
                // The row with id 42 holds the identity hash. It must equal _identityHash below,
                // or the file is rejected when it is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '663985605e49cd6cf2f090380df28442')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // This must drop the same tables that createAllTables creates, or leftovers
                // collide with the recreated schema.
                db.execSQL("DROP TABLE IF EXISTS `profiles`");
                db.execSQL("DROP TABLE IF EXISTS `favorites`");
                db.execSQL("DROP TABLE IF EXISTS `watch_history`");
                db.execSQL("DROP TABLE IF EXISTS `category_cache`");
                db.execSQL("DROP TABLE IF EXISTS `epg_cache`");
                db.execSQL("DROP TABLE IF EXISTS `parental_locks`");
                db.execSQL("DROP TABLE IF EXISTS `downloads`");
                List<DatabaseCallback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (DatabaseCallback _callback : _callbacks) {
                        // callbacks have nothing to run here
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                List<DatabaseCallback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (DatabaseCallback _callback : _callbacks) {
                        // callbacks have nothing to run here
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored before the tracker is set up and callbacks run, so both
                // see an open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<DatabaseCallback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (DatabaseCallback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Runs before any migration step touches the file.
                Equality.prepareMigration(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Compares each table in the file with the expected shape. The first mismatch returns
            // a failure that names the table and shows the expected and found layouts. True is
            // returned only when all seven tables match.
            @Override
            public ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                HashMap<String, TableInfoColumn> _columnsProfiles = new HashMap<String, TableInfoColumn>(12);
                // First argument: position in the primary key, counted from 1, or 0 for a non-key
                // column. Fifth argument: whether the column is NOT NULL.
                _columnsProfiles.put("id", new TableInfoColumn(1, "id", "INTEGER", null, true, 1));
                _columnsProfiles.put("name", new TableInfoColumn(0, "name", "TEXT", null, true, 1));
                _columnsProfiles.put("host", new TableInfoColumn(0, "host", "TEXT", null, true, 1));
                _columnsProfiles.put("username", new TableInfoColumn(0, "username", "TEXT", null, true, 1));
                _columnsProfiles.put("password", new TableInfoColumn(0, "password", "TEXT", null, true, 1));
                _columnsProfiles.put("isActive", new TableInfoColumn(0, "isActive", "INTEGER", null, true, 1));
                _columnsProfiles.put("createdAt", new TableInfoColumn(0, "createdAt", "INTEGER", null, true, 1));
                _columnsProfiles.put("lastUsed", new TableInfoColumn(0, "lastUsed", "INTEGER", null, true, 1));
                _columnsProfiles.put("expDate", new TableInfoColumn(0, "expDate", "TEXT", null, false, 1));
                _columnsProfiles.put("maxConnections", new TableInfoColumn(0, "maxConnections", "TEXT", null, false, 1));
                _columnsProfiles.put("activeConnections", new TableInfoColumn(0, "activeConnections", "TEXT", null, false, 1));
                _columnsProfiles.put("status", new TableInfoColumn(0, "status", "TEXT", null, false, 1));
                HashSet _foreignKeysProfiles = new HashSet<>(0);
                HashSet _indicesProfiles = new HashSet<>(0);
                TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
                TableInfo _existingProfiles = TableInfo.read(db, "profiles");
                if (!_infoProfiles.equals(_existingProfiles)) {
                    return new ValidationResult(false, "profiles(com.velvavex.smarters.data.local.ProfileEntity).\n"
                            + " Expected:\n" + _infoProfiles + "\n"
                            + " Found:\n" + _existingProfiles);
                }
                HashMap<String, TableInfoColumn> _columnsFavorites = new HashMap<String, TableInfoColumn>(7);
                // Key positions 1, 2 and 3 must follow the order of PRIMARY KEY(`profileId`,
                // `streamId`, `type`) in createAllTables.
                _columnsFavorites.put("profileId", new TableInfoColumn(1, "profileId", "INTEGER", null, true, 1));
                _columnsFavorites.put("streamId", new TableInfoColumn(2, "streamId", "INTEGER", null, true, 1));
                _columnsFavorites.put("type", new TableInfoColumn(3, "type", "TEXT", null, true, 1));
                _columnsFavorites.put("name", new TableInfoColumn(0, "name", "TEXT", null, true, 1));
                _columnsFavorites.put("icon", new TableInfoColumn(0, "icon", "TEXT", null, false, 1));
                _columnsFavorites.put("categoryId", new TableInfoColumn(0, "categoryId", "TEXT", null, false, 1));
                _columnsFavorites.put("addedAt", new TableInfoColumn(0, "addedAt", "INTEGER", null, true, 1));
                HashSet _foreignKeysFavorites = new HashSet<>(0);
                HashSet _indicesFavorites = new HashSet<>(0);
                TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                TableInfo _existingFavorites = TableInfo.read(db, "favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new ValidationResult(false, "favorites(com.velvavex.smarters.data.local.FavoriteEntity).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                HashMap<String, TableInfoColumn> _columnsWatchHistory = new HashMap<String, TableInfoColumn>(12);
                // One row per profile, stream and type, so watching the same stream again updates
                // the row rather than adding one.
                _columnsWatchHistory.put("profileId", new TableInfoColumn(1, "profileId", "INTEGER", null, true, 1));
                _columnsWatchHistory.put("streamId", new TableInfoColumn(2, "streamId", "INTEGER", null, true, 1));
                _columnsWatchHistory.put("type", new TableInfoColumn(3, "type", "TEXT", null, true, 1));
                _columnsWatchHistory.put("name", new TableInfoColumn(0, "name", "TEXT", null, true, 1));
                _columnsWatchHistory.put("icon", new TableInfoColumn(0, "icon", "TEXT", null, false, 1));
                _columnsWatchHistory.put("episodeId", new TableInfoColumn(0, "episodeId", "TEXT", null, false, 1));
                _columnsWatchHistory.put("seriesId", new TableInfoColumn(0, "seriesId", "INTEGER", null, false, 1));
                _columnsWatchHistory.put("seasonNumber", new TableInfoColumn(0, "seasonNumber", "INTEGER", null, false, 1));
                _columnsWatchHistory.put("episodeNumber", new TableInfoColumn(0, "episodeNumber", "INTEGER", null, false, 1));
                _columnsWatchHistory.put("positionMs", new TableInfoColumn(0, "positionMs", "INTEGER", null, true, 1));
                _columnsWatchHistory.put("durationMs", new TableInfoColumn(0, "durationMs", "INTEGER", null, true, 1));
                _columnsWatchHistory.put("lastWatched", new TableInfoColumn(0, "lastWatched", "INTEGER", null, true, 1));
                HashSet _foreignKeysWatchHistory = new HashSet<>(0);
                HashSet _indicesWatchHistory = new HashSet<>(0);
                TableInfo _infoWatchHistory = new TableInfo("watch_history", _columnsWatchHistory, _foreignKeysWatchHistory, _indicesWatchHistory);
                TableInfo _existingWatchHistory = TableInfo.read(db, "watch_history");
                if (!_infoWatchHistory.equals(_existingWatchHistory)) {
                    return new ValidationResult(false, "watch_history(com.velvavex.smarters.data.local.WatchHistoryEntity).\n"
                            + " Expected:\n" + _infoWatchHistory + "\n"
                            + " Found:\n" + _existingWatchHistory);
                }
                HashMap<String, TableInfoColumn> _columnsCategoryCache = new HashMap<String, TableInfoColumn>(5);
                // Only key is the primary key. profileId is a plain column, so rows of one profile
                // are found by value, not by key.
                _columnsCategoryCache.put("key", new TableInfoColumn(1, "key", "TEXT", null, true, 1));
                _columnsCategoryCache.put("profileId", new TableInfoColumn(0, "profileId", "INTEGER", null, true, 1));
                _columnsCategoryCache.put("type", new TableInfoColumn(0, "type", "TEXT", null, true, 1));
                _columnsCategoryCache.put("data", new TableInfoColumn(0, "data", "TEXT", null, true, 1));
                _columnsCategoryCache.put("updatedAt", new TableInfoColumn(0, "updatedAt", "INTEGER", null, true, 1));
                HashSet _foreignKeysCategoryCache = new HashSet<>(0);
                HashSet _indicesCategoryCache = new HashSet<>(0);
                TableInfo _infoCategoryCache = new TableInfo("category_cache", _columnsCategoryCache, _foreignKeysCategoryCache, _indicesCategoryCache);
                TableInfo _existingCategoryCache = TableInfo.read(db, "category_cache");
                if (!_infoCategoryCache.equals(_existingCategoryCache)) {
                    return new ValidationResult(false, "category_cache(com.velvavex.smarters.data.local.CategoryCacheEntity).\n"
                            + " Expected:\n" + _infoCategoryCache + "\n"
                            + " Found:\n" + _existingCategoryCache);
                }
                HashMap<String, TableInfoColumn> _columnsEpgCache = new HashMap<String, TableInfoColumn>(6);
                // With startTimestamp in the key, two programmes on the same channel for the same
                // profile cannot share a start time.
                _columnsEpgCache.put("profileId", new TableInfoColumn(1, "profileId", "INTEGER", null, true, 1));
                _columnsEpgCache.put("epgChannelId", new TableInfoColumn(2, "epgChannelId", "TEXT", null, true, 1));
                _columnsEpgCache.put("startTimestamp", new TableInfoColumn(3, "startTimestamp", "INTEGER", null, true, 1));
                _columnsEpgCache.put("stopTimestamp", new TableInfoColumn(0, "stopTimestamp", "INTEGER", null, true, 1));
                _columnsEpgCache.put("title", new TableInfoColumn(0, "title", "TEXT", null, true, 1));
                _columnsEpgCache.put("description", new TableInfoColumn(0, "description", "TEXT", null, false, 1));
                HashSet _foreignKeysEpgCache = new HashSet<>(0);
                HashSet _indicesEpgCache = new HashSet<>(0);
                TableInfo _infoEpgCache = new TableInfo("epg_cache", _columnsEpgCache, _foreignKeysEpgCache, _indicesEpgCache);
                TableInfo _existingEpgCache = TableInfo.read(db, "epg_cache");
                if (!_infoEpgCache.equals(_existingEpgCache)) {
                    return new ValidationResult(false, "epg_cache(com.velvavex.smarters.data.local.EpgCacheEntity).\n"
                            + " Expected:\n" + _infoEpgCache + "\n"
                            + " Found:\n" + _existingEpgCache);
                }
                HashMap<String, TableInfoColumn> _columnsParentalLocks = new HashMap<String, TableInfoColumn>(3);
                _columnsParentalLocks.put("profileId", new TableInfoColumn(1, "profileId", "INTEGER", null, true, 1));
                _columnsParentalLocks.put("categoryId", new TableInfoColumn(2, "categoryId", "TEXT", null, true, 1));
                _columnsParentalLocks.put("type", new TableInfoColumn(3, "type", "TEXT", null, true, 1));
                HashSet _foreignKeysParentalLocks = new HashSet<>(0);
                HashSet _indicesParentalLocks = new HashSet<>(0);
                TableInfo _infoParentalLocks = new TableInfo("parental_locks", _columnsParentalLocks, _foreignKeysParentalLocks, _indicesParentalLocks);
                TableInfo _existingParentalLocks = TableInfo.read(db, "parental_locks");
                if (!_infoParentalLocks.equals(_existingParentalLocks)) {
                    return new ValidationResult(false, "parental_locks(com.velvavex.smarters.data.local.ParentalLockEntity).\n"
                            + " Expected:\n" + _infoParentalLocks + "\n"
                            + " Found:\n" + _existingParentalLocks);
                }
                // These 24 columns must agree with MIGRATION_1_2 and createAllTables. A single
                // differing type or nullability fails validation for upgraded users only.
                HashMap<String, TableInfoColumn> _columnsDownloads = new HashMap<String, TableInfoColumn>(24);
                _columnsDownloads.put("id", new TableInfoColumn(1, "id", "TEXT", null, true, 1));
                _columnsDownloads.put("profileId", new TableInfoColumn(0, "profileId", "INTEGER", null, true, 1));
                _columnsDownloads.put("type", new TableInfoColumn(0, "type", "TEXT", null, true, 1));
                _columnsDownloads.put("streamId", new TableInfoColumn(0, "streamId", "INTEGER", null, true, 1));
                _columnsDownloads.put("episodeId", new TableInfoColumn(0, "episodeId", "TEXT", null, false, 1));
                _columnsDownloads.put("seriesId", new TableInfoColumn(0, "seriesId", "INTEGER", null, false, 1));
                _columnsDownloads.put("seriesName", new TableInfoColumn(0, "seriesName", "TEXT", null, false, 1));
                _columnsDownloads.put("seasonNumber", new TableInfoColumn(0, "seasonNumber", "INTEGER", null, false, 1));
                _columnsDownloads.put("episodeNumber", new TableInfoColumn(0, "episodeNumber", "INTEGER", null, false, 1));
                _columnsDownloads.put("title", new TableInfoColumn(0, "title", "TEXT", null, true, 1));
                _columnsDownloads.put("icon", new TableInfoColumn(0, "icon", "TEXT", null, false, 1));
                _columnsDownloads.put("plot", new TableInfoColumn(0, "plot", "TEXT", null, false, 1));
                _columnsDownloads.put("sourceUrl", new TableInfoColumn(0, "sourceUrl", "TEXT", null, true, 1));
                _columnsDownloads.put("fileName", new TableInfoColumn(0, "fileName", "TEXT", null, true, 1));
                _columnsDownloads.put("ivBase64", new TableInfoColumn(0, "ivBase64", "TEXT", null, true, 1));
                _columnsDownloads.put("containerExtension", new TableInfoColumn(0, "containerExtension", "TEXT", null, true, 1));
                _columnsDownloads.put("status", new TableInfoColumn(0, "status", "TEXT", null, true, 1));
                _columnsDownloads.put("downloadedBytes", new TableInfoColumn(0, "downloadedBytes", "INTEGER", null, true, 1));
                _columnsDownloads.put("totalBytes", new TableInfoColumn(0, "totalBytes", "INTEGER", null, true, 1));
                _columnsDownloads.put("errorMessage", new TableInfoColumn(0, "errorMessage", "TEXT", null, false, 1));
                _columnsDownloads.put("positionMs", new TableInfoColumn(0, "positionMs", "INTEGER", null, true, 1));
                _columnsDownloads.put("durationMs", new TableInfoColumn(0, "durationMs", "INTEGER", null, true, 1));
                _columnsDownloads.put("createdAt", new TableInfoColumn(0, "createdAt", "INTEGER", null, true, 1));
                _columnsDownloads.put("completedAt", new TableInfoColumn(0, "completedAt", "INTEGER", null, false, 1));
                HashSet _foreignKeysDownloads = new HashSet<>(0);
                HashSet _indicesDownloads = new HashSet<>(0);
                TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
                TableInfo _existingDownloads = TableInfo.read(db, "downloads");
                if (!_infoDownloads.equals(_existingDownloads)) {
                    return new ValidationResult(false, "downloads(com.velvavex.smarters.data.local.DownloadEntity).\n"
                            + " Expected:\n" + _infoDownloads + "\n"
                            + " Found:\n" + _existingDownloads);
                }
                return new ValidationResult(true, null);
            }
        };
        // This must equal the hash that createAllTables stores in room_master_table.
        String _identityHash = "663985605e49cd6cf2f090380df28442";
        String _legacyHash = "3bca4f4fbec596f1a3b59f0c4441aedc";
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openCallback, _identityHash, _legacyHash);
        OpenHelperConfiguration _configuration = new OpenHelperConfiguration(config.context, config.name, _openHelper, false, false);
        return config.openHelperFactory.create(_configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // No automatic migrations exist. Upgrades rely only on the migrations added when the
        // database is built.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // One entry per DAO, listing the converter classes that DAO needs.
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
        // Each DAO is created at most once per database. The field is volatile, and the second
        // null check under the lock stops two threads from each creating one.
        if (_categoryCacheDao != null) {
            return _categoryCacheDao;
        } else {
            // All DAO getters lock this same object, so first-time creation of different DAOs is
            // serialized.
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
