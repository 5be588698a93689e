/*
 * Holds the hand-written schema changes for two groups of tables in one Migration subclass, and
 * each instance is tied to one step by its selector field. The statements are split across two
 * overloads, one taking a SupportSQLiteDatabase and one taking an SQLiteConnection. Selectors 5
 * through 9 change media tables such as ImageItem and VideoItem, and 0 through 4 change
 * IDPhotoSpecific and ClothItem. Later steps alter tables that earlier steps create, so on a given
 * database the steps must run in rising order.
 */
package app.idphoto.data;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One class serves every schema step. The version field picks the statements run by both migrate forms,
 * and a code with no case there falls through to the superclass.
 */
public final class PhotoDatabaseMigrations extends Migration {
    // Selects which of the schema migrations below this instance runs
    public final int version;

    /**
     * startVersion and endVersion go to the base Migration, which uses them to match this step to
     * a schema upgrade; the selector is stored separately, and nothing here checks that it agrees
     * with them.
     */
    public PhotoDatabaseMigrations(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Handles only the media-table steps, selectors 5 to 9.
        switch (version) {
            case 5:
                // Adds five nullable location text columns to ImageItem, and existing rows read
                // NULL in each of them.
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN address TEXT");
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN admin TEXT");
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN locality TEXT");
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN thoroughfare TEXT");
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN countryName TEXT");
                // SQLite only accepts an added NOT NULL column when it has a non-null default, so
                // clickTimes gets DEFAULT 0 and every existing row starts at 0.
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN clickTimes INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN address TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN admin TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN locality TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN thoroughfare TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN countryName TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN clickTimes INTEGER NOT NULL DEFAULT 0");
                // IF NOT EXISTS lets this run against a database that already has the table; the
                // column list already carries the location and clickTimes columns but not label,
                // which selector 6 adds.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'FeaturedImageItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'orientation' INTEGER NOT NULL,'featuredYear' TEXT)");
                // Matches FeaturedImageItem, except that duration and resolution take the place of
                // orientation.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'FeaturedVideoItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'duration' INTEGER NOT NULL,'resolution' TEXT,'featuredYear' TEXT)");
                break;
            case 6:
                // Assumes selector 5 has run: ALTER TABLE on a missing FeaturedImageItem or
                // FeaturedVideoItem fails with no such table, and adding label a second time fails
                // as a duplicate column.
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN label TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN label TEXT");
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN label TEXT");
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN label TEXT");
                break;
            case 7:
                // The cache tables are created with label already present and without
                // featuredYear, so selector 6 does not need to touch them.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'CacheImageItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'orientation' INTEGER NOT NULL,'label' TEXT)");
                database.execSQL("CREATE TABLE IF NOT EXISTS 'CacheVideoItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'duration' INTEGER NOT NULL,'resolution' TEXT,'label' TEXT)");
                break;
            case 8:
                // Needs the tables from selectors 5 and 7, since all six tables gain the same four
                // nullable date text columns.
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaYear TEXT");
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaMonth TEXT");
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaDay TEXT");
                database.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaTimelineMonth TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaYear TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaMonth TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaDay TEXT");
                database.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaTimelineMonth TEXT");
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaYear TEXT");
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaMonth TEXT");
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaDay TEXT");
                database.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaTimelineMonth TEXT");
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaYear TEXT");
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaMonth TEXT");
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaDay TEXT");
                database.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaTimelineMonth TEXT");
                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaYear TEXT");
                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaMonth TEXT");
                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaDay TEXT");
                database.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaTimelineMonth TEXT");
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaYear TEXT");
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaMonth TEXT");
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaDay TEXT");
                database.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaTimelineMonth TEXT");
                break;
            case 9:
                // TopAlbum is keyed by bucket_id, so it holds at most one row per bucket, and both
                // integer columns default to 0 when an insert leaves them out.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'TopAlbum' ('bucket_id' INTEGER PRIMARY KEY NOT NULL DEFAULT 0,'_data' TEXT,'add_time' INTEGER NOT NULL DEFAULT 0)");
                break;
            default:
                super.migrate(database);
                break;
        }
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // Handles only the ID photo and cloth steps, selectors 0 to 4.
        switch (version) {
            case 0:
                // Adds a nullable locale column, and rows that existed before it read NULL.
                SQLite.execSQL(connection, "ALTER TABLE `IDPhotoSpecific` ADD COLUMN `locale` TEXT DEFAULT NULL");
                break;
            case 1:
                // Selector 1 does the work of selectors 0 and 2 together, so it expects
                // IDPhotoSpecific without locale; on a table that already has that column the
                // ALTER fails as a duplicate column.
                SQLite.execSQL(connection, "ALTER TABLE `IDPhotoSpecific` ADD COLUMN `locale` TEXT DEFAULT NULL");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT, `clothName` TEXT, `clothIcon` TEXT, `clothImage` TEXT, `isAssetsIcon` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
                break;
            case 2:
                // IF NOT EXISTS makes this a no-op when ClothItem already exists, even if that
                // table's columns differ.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT, `clothName` TEXT, `clothIcon` TEXT, `clothImage` TEXT, `isAssetsIcon` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
                break;
            case 3:
                // SQLite cannot add NOT NULL to an existing column, so the table is rebuilt:
                // create a copy with the new constraints, copy the rows, drop the old table, then
                // rename the copy.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT NOT NULL, `clothName` TEXT NOT NULL, `clothIcon` TEXT NOT NULL, `clothImage` TEXT NOT NULL, `isAssetsIcon` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `priorityRank` INTEGER NOT NULL DEFAULT -1, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
                // priorityRank is left out of the copy, so every moved row gets -1; a row with
                // NULL in any of the four text columns breaks the new NOT NULL rules and makes the
                // INSERT fail.
                SQLite.execSQL(connection, "INSERT INTO `_new_ClothItem` (`clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`isVip`,`dateAdded`,`dateModified`,`storageStatus`) SELECT `clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`isVip`,`dateAdded`,`dateModified`,`storageStatus` FROM `ClothItem`");
                // Dropping only after the copy means no rows are lost, and the rename restores the
                // name ClothItem that selector 4 alters.
                SQLite.execSQL(connection, "DROP TABLE `ClothItem`");
                SQLite.execSQL(connection, "ALTER TABLE `_new_ClothItem` RENAME TO `ClothItem`");
                break;
            case 4:
                // Existing rows receive the literal default string, and the default is required
                // because the column is NOT NULL.
                SQLite.execSQL(connection, "ALTER TABLE `ClothItem` ADD COLUMN `collar` TEXT NOT NULL DEFAULT '0,0,0,0'");
                break;
            default:
                super.migrate(connection);
                break;
        }
    }
}
