/*
 * Declares the Room database behind seven DAOs and hands out one shared instance through
 * Companion.get, which builds it on first use with double-checked locking over the volatile
 * INSTANCE field. The builder registers MIGRATION_1_2, so a file at version 1 gains the downloads
 * table before use, and it also turns on multi-instance invalidation.
 */
package com.velvavex.smarters.data.local;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Room's concrete subclass, AppDatabase_Impl, implements each abstract DAO accessor; callers reach
 * the database only through Companion.get.
 */
@StabilityInferred(parameters = 1)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ProfileDao profileDao();

    public abstract FavoriteDao favoriteDao();

    public abstract WatchHistoryDao watchHistoryDao();

    public abstract CategoryCacheDao categoryCacheDao();

    public abstract EpgDao epgDao();

    public abstract ParentalDao parentalDao();
    public abstract DownloadDao downloadDao();

    /**
     * Creates only the downloads table; its column names, types, nullability and key must match
     * what schema validation expects for downloads, or opening a migrated file fails validation.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `downloads` (\n" +
                    "    `id` TEXT NOT NULL,\n" +
                    "    `profileId` INTEGER NOT NULL,\n" +
                    "    `type` TEXT NOT NULL,\n" +
                    "    `streamId` INTEGER NOT NULL,\n" +
                    "    `episodeId` TEXT,\n" +
                    "    `seriesId` INTEGER,\n" +
                    "    `seriesName` TEXT,\n" +
                    "    `seasonNumber` INTEGER,\n" +
                    "    `episodeNumber` INTEGER,\n" +
                    "    `title` TEXT NOT NULL,\n" +
                    "    `icon` TEXT,\n" +
                    "    `plot` TEXT,\n" +
                    "    `sourceUrl` TEXT NOT NULL,\n" +
                    "    `fileName` TEXT NOT NULL,\n" +
                    "    `ivBase64` TEXT NOT NULL,\n" +
                    "    `containerExtension` TEXT NOT NULL,\n" +
                    "    `status` TEXT NOT NULL,\n" +
                    "    `downloadedBytes` INTEGER NOT NULL,\n" +
                    "    `totalBytes` INTEGER NOT NULL,\n" +
                    "    `errorMessage` TEXT,\n" +
                    "    `positionMs` INTEGER NOT NULL,\n" +
                    "    `durationMs` INTEGER NOT NULL,\n" +
                    "    `createdAt` INTEGER NOT NULL,\n" +
                    "    `completedAt` INTEGER,\n" +
                    "    PRIMARY KEY(`id`)\n" +
                    ")"
            );
        }
    };

    /**
     * Volatile so that a thread reading a non-null value outside the lock also sees the fully
     * built database.
     */
    private static volatile AppDatabase INSTANCE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        /**
         * The first call builds and caches the database; later calls return the same object
         * whatever context they pass.
         */
        public final AppDatabase get(Context context) {
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    instance = AppDatabase.INSTANCE;
                    if (instance == null) {
                        // Using the application context keeps the singleton from holding on to an
                        // activity or other short-lived context it was first given.
                        RoomDatabase.Builder<AppDatabase> builder =
                                Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "example_player.db");

                        // Without this, opening a version-1 file would fail because Room would
                        // have no path to version 2.
                        builder.addMigrations(AppDatabase.MIGRATION_1_2);
                        // DAO calls must therefore run off the main thread.
                        // Writes made through another instance opened on the same file also
                        // invalidate observers of this one.
                        builder.enableMultiInstanceInvalidation();

                        // Room opens the file lazily, so migrations and validation run on first
                        // database access, not here.
                        instance = (AppDatabase) builder.build();

                        AppDatabase.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final int $stable = 0;
}
