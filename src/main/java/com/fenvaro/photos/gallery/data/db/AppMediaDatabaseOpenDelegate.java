/*
 * Tells Room how to build, drop and open the media database at schema version 6. createAllTables
 * makes the six media-row tables plus TopAlbum and records IDENTITY_HASH in room_master_table.
 * dropAllTables removes the seven app tables, onOpen starts the database's invalidation tracker,
 * and onValidateSchema accepts whatever tables it finds.
 */
package com.fenvaro.photos.gallery.data.db;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema of "cgallery-db" at version 6: the media tables as the migrations 1 to 6
 * (PhotoDatabaseMigrations kinds 5 to 9) leave them, for a database created fresh.
 */
public final class AppMediaDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Written into room_master_table by createAllTables; Room reads that row back to check the
     * schema identity of an existing database file.
     */
    public static final String IDENTITY_HASH = "16b32a00c6b6d37bed576c82285cd8d5";
    public static final String LEGACY_HASH = "5a7b280988eeebfe8950ef763453c4b6";

    /**
     * The Room-generated database that owns this delegate; onOpen needs it to start change
     * tracking.
     */
    private final AppMediaDatabase_Impl database;

    public AppMediaDatabaseOpenDelegate(AppMediaDatabase_Impl database) {
        // 6 is the schema version Room records for a database this delegate creates.
        super(6);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Image rows use MediaItem's shared columns under MediaStore names (_id, datetaken, _data,
        // _size, bucket_id) plus orientation. Ints, longs, doubles and booleans are INTEGER or
        // REAL NOT NULL, booleans are stored as 0 or 1, and nullable strings are plain TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImageItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `label` TEXT, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT)");
        // Video rows replace orientation with duration and resolution; the rest matches ImageItem
        // column for column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `resolution` TEXT, `label` TEXT, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT)");
        // The featured copy of ImageItem adds featuredYear just before label; IF NOT EXISTS leaves
        // any existing table as it is.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedImageItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `featuredYear` TEXT, `label` TEXT, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedVideoItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `resolution` TEXT, `featuredYear` TEXT, `label` TEXT, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT)");
        // Same columns as ImageItem; CacheVideoItem below repeats VideoItem in the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheImageItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `label` TEXT, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheVideoItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `datetaken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `title` TEXT, `_display_name` TEXT, `mime_type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `_size` INTEGER NOT NULL, `_data` TEXT, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite` INTEGER NOT NULL, `private` INTEGER NOT NULL, `privatePath` TEXT, `recycled` INTEGER NOT NULL, `recycledDate` INTEGER NOT NULL, `recycleBinPath` TEXT, `address` TEXT, `admin` TEXT, `locality` TEXT, `thoroughfare` TEXT, `countryName` TEXT, `clickTimes` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `resolution` TEXT, `label` TEXT, `mediaYear` TEXT, `mediaMonth` TEXT, `mediaDay` TEXT, `mediaTimelineMonth` TEXT)");
        // One row per bucket, keyed by bucket_id; bucket_id and add_time default to 0 when an
        // insert leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopAlbum` (`bucket_id` INTEGER NOT NULL DEFAULT 0, `_data` TEXT, `add_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bucket_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its identity row under the fixed id 42; INSERT OR REPLACE leaves exactly one
        // such row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the seven app tables and leaves room_master_table; Room calls this before
        // createAllTables when it rebuilds the database instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS `ImageItem`");
        db.execSQL("DROP TABLE IF EXISTS `VideoItem`");
        db.execSQL("DROP TABLE IF EXISTS `FeaturedImageItem`");
        db.execSQL("DROP TABLE IF EXISTS `FeaturedVideoItem`");
        db.execSQL("DROP TABLE IF EXISTS `CacheImageItem`");
        db.execSQL("DROP TABLE IF EXISTS `CacheVideoItem`");
        db.execSQL("DROP TABLE IF EXISTS `TopAlbum`");
    }

    /**
     * Nothing beyond the tables made in createAllTables is set up for a fresh database.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Lets Room's invalidation tracker follow writes to these tables, so observed queries run
        // again after a change.
        database.initInvalidationTracker(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports the schema as valid without reading db, so a table whose columns differ from
        // createAllTables still opens.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
