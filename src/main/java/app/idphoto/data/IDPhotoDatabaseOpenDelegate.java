/*
 * Describes a Room database schema at version 5 with five entity tables and Room's own master
 * table. createAllTables builds the tables on a new file and records the identity hash, and
 * dropAllTables removes the entity tables. onOpen starts change tracking on each opened
 * connection. onValidateSchema rebuilds the expected shape of each table and compares it with what
 * the opened file really holds, stopping at the first table that differs. The CREATE statements
 * and the expected column maps describe the same tables twice, so any column change must be made
 * in both places, and in the constructor's hash, in step.
 */
package app.idphoto.data;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema of "IxreTro-db" at version 5, in the form Room 2.7 generates for IDPhotoDatabase_Impl:
 * creates and drops the five tables and checks an opened file against them. The column lists
 * follow the insert and update statements of the DAOs and the auto-migrations 1 to 5.
 */
public final class IDPhotoDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Read only in onOpen, where it starts the invalidation tracker on each connection.
     */
    private final IDPhotoDatabase_Impl database;

    public IDPhotoDatabaseOpenDelegate(IDPhotoDatabase_Impl database) {
        // Version 5 and two hash strings. The first equals the value createAllTables writes into
        // room_master_table, so a file created here carries the hash this delegate reports. A
        // schema change that leaves the hash unchanged keeps the recorded identity the same.
        super(5, "6047ba59244d0459f4588b4b3268b4d9", "cbc9a9e725950d524ebe689aaf6d8c0d");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // The catalogue tables SpecificCategory, IDPhotoSpecific and PaperSpecific each use the
        // text column `key` as primary key. MyIxreTro uses `_id` and ClothItem uses `clothId`. IF
        // NOT EXISTS turns each statement into a no-op for a table already present, so running it
        // on an existing file changes nothing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SpecificCategory` (`position` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `IDPhotoSpecific` (`categoryKey` TEXT, `inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `dpi` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `requiredSizeType` INTEGER NOT NULL, `sizeType` INTEGER NOT NULL, `homeShow` INTEGER NOT NULL, `homeShowPosition` INTEGER NOT NULL, `categoryRes` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `historyTime` INTEGER NOT NULL, `locale` TEXT DEFAULT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PaperSpecific` (`inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `sizeType` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MyIxreTro` (`_id` INTEGER NOT NULL, `_display_name` TEXT, `title` TEXT, `file_path` TEXT, `data_taken` INTEGER NOT NULL, `specific_key` TEXT, `dpi` INTEGER NOT NULL, `icon_id` INTEGER NOT NULL, `inch_width` REAL NOT NULL, `inch_height` REAL NOT NULL, `mm_width` REAL NOT NULL, `mm_height` REAL NOT NULL, `pixel_width` INTEGER NOT NULL, `pixel_height` INTEGER NOT NULL, `title_res` INTEGER NOT NULL, `proto_buffer_file_path` TEXT, `proto_buffer_save_type` INTEGER NOT NULL, `result_save_path` TEXT, PRIMARY KEY(`_id`))");
        // The two defaults here, '0,0,0,0' for collar and -1 for priorityRank, are given again as
        // default texts in onValidateSchema. Changing one side alone makes validation fail for
        // ClothItem.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT NOT NULL, `clothName` TEXT NOT NULL, `clothIcon` TEXT NOT NULL, `clothImage` TEXT NOT NULL, `isAssetsIcon` INTEGER NOT NULL, `collar` TEXT NOT NULL DEFAULT '0,0,0,0', `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `priorityRank` INTEGER NOT NULL DEFAULT -1, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
        // Room keeps its own bookkeeping table next to the entities.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so a repeated call overwrites
        // the hash instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6047ba59244d0459f4588b4b3268b4d9')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the five entity tables are dropped. room_master_table stays and is overwritten by
        // the next createAllTables. No foreign keys are declared, so the drop order has no effect.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SpecificCategory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `IDPhotoSpecific`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PaperSpecific`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MyIxreTro`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ClothItem`");
    }

    /**
     * No seed rows are inserted when the file is first created.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Without this call on each opened connection, table changes would not reach observers.
        // The refreshAsync call in PhotoCategoryCoroutine also goes through this tracker.
        database.initInvalidationTracker(connection);
    }

    /**
     * No foreign-key checks or other steps are needed around migrations.
     */
    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each table is checked in the same way. A map from column name to Column(name, type
        // affinity, not-null flag, primary key position, default text, origin) is wrapped in a
        // TableInfo with empty foreign-key and index sets. It is then compared by equals with
        // TableInfo.read of the file. The tables are checked in the order SpecificCategory,
        // IDPhotoSpecific, PaperSpecific, MyIxreTro, ClothItem.
        HashMap<String, TableInfo.Column> columnsSpecificCategory = new HashMap<>();
        columnsSpecificCategory.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The fourth argument is the column's place in the primary key, counted from 1, and 0
        // means not in the key. So `key` TEXT NOT NULL with PRIMARY KEY(`key`) becomes (true, 1).
        columnsSpecificCategory.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable columns, here the TEXT title without NOT NULL, take false as the not-null flag.
        columnsSpecificCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsSpecificCategory.put("titleRes", new TableInfo.Column("titleRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsSpecificCategory.put("iconRes", new TableInfo.Column("iconRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo infoSpecificCategory = new TableInfo("SpecificCategory", columnsSpecificCategory, new HashSet<>(), new HashSet<>());
        TableInfo existingSpecificCategory = TableInfo.read(connection, "SpecificCategory");
        // The first differing table ends the check. The false result carries both table
        // descriptions, so the message shows the expected and the found columns side by side.
        if (!infoSpecificCategory.equals(existingSpecificCategory)) {
            return new RoomOpenDelegate.ValidationResult(false, "SpecificCategory(com.fenvaro.photos.id.common.data.specific.SpecificCategory).\n Expected:\n" + infoSpecificCategory + "\n Found:\n" + existingSpecificCategory);
        }
        HashMap<String, TableInfo.Column> columnsIDPhotoSpecific = new HashMap<>();
        // IDPhotoSpecific has 21 columns. categoryKey is nullable text, and no foreign key to
        // SpecificCategory is declared, so the check does not require one.
        columnsIDPhotoSpecific.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("inchWidth", new TableInfo.Column("inchWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("inchHeight", new TableInfo.Column("inchHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("mmWidth", new TableInfo.Column("mmWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("mmHeight", new TableInfo.Column("mmHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("pixelWidth", new TableInfo.Column("pixelWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("pixelHeight", new TableInfo.Column("pixelHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("requiredSizeType", new TableInfo.Column("requiredSizeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("sizeType", new TableInfo.Column("sizeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("homeShow", new TableInfo.Column("homeShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("homeShowPosition", new TableInfo.Column("homeShowPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("categoryRes", new TableInfo.Column("categoryRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("historyTime", new TableInfo.Column("historyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only IDPhotoSpecific column with a default. The expected default text is NULL,
        // matching `DEFAULT NULL` in the CREATE statement.
        columnsIDPhotoSpecific.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // The last four columns, key, title, titleRes and iconRes, repeat SpecificCategory's, with
        // the same types and nullability. PaperSpecific ends with the same four.
        columnsIDPhotoSpecific.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("titleRes", new TableInfo.Column("titleRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsIDPhotoSpecific.put("iconRes", new TableInfo.Column("iconRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo infoIDPhotoSpecific = new TableInfo("IDPhotoSpecific", columnsIDPhotoSpecific, new HashSet<>(), new HashSet<>());
        TableInfo existingIDPhotoSpecific = TableInfo.read(connection, "IDPhotoSpecific");
        if (!infoIDPhotoSpecific.equals(existingIDPhotoSpecific)) {
            return new RoomOpenDelegate.ValidationResult(false, "IDPhotoSpecific(com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto).\n Expected:\n" + infoIDPhotoSpecific + "\n Found:\n" + existingIDPhotoSpecific);
        }
        HashMap<String, TableInfo.Column> columnsPaperSpecific = new HashMap<>();
        // PaperSpecific has nine columns: four REAL sizes, the sizeType integer and the four
        // shared columns. All are NOT NULL except title.
        columnsPaperSpecific.put("inchWidth", new TableInfo.Column("inchWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("inchHeight", new TableInfo.Column("inchHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("mmWidth", new TableInfo.Column("mmWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("mmHeight", new TableInfo.Column("mmHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("sizeType", new TableInfo.Column("sizeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("titleRes", new TableInfo.Column("titleRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsPaperSpecific.put("iconRes", new TableInfo.Column("iconRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo infoPaperSpecific = new TableInfo("PaperSpecific", columnsPaperSpecific, new HashSet<>(), new HashSet<>());
        TableInfo existingPaperSpecific = TableInfo.read(connection, "PaperSpecific");
        if (!infoPaperSpecific.equals(existingPaperSpecific)) {
            return new RoomOpenDelegate.ValidationResult(false, "PaperSpecific(com.fenvaro.photos.id.common.data.specific.SpecificPaper).\n Expected:\n" + infoPaperSpecific + "\n Found:\n" + existingPaperSpecific);
        }
        HashMap<String, TableInfo.Column> columnsMyIxreTro = new HashMap<>();
        // MyIxreTro uses underscore names in all 18 of its columns. Its primary key is the integer
        // `_id`, so its place is 1 here.
        columnsMyIxreTro.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("_display_name", new TableInfo.Column("_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // file_path, specific_key, proto_buffer_file_path and result_save_path are the nullable
        // TEXT columns besides `_display_name` and title. Every INTEGER and REAL column is NOT
        // NULL.
        columnsMyIxreTro.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("data_taken", new TableInfo.Column("data_taken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("specific_key", new TableInfo.Column("specific_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("icon_id", new TableInfo.Column("icon_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("inch_width", new TableInfo.Column("inch_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("inch_height", new TableInfo.Column("inch_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("mm_width", new TableInfo.Column("mm_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("mm_height", new TableInfo.Column("mm_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("pixel_width", new TableInfo.Column("pixel_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("pixel_height", new TableInfo.Column("pixel_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("title_res", new TableInfo.Column("title_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("proto_buffer_file_path", new TableInfo.Column("proto_buffer_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("proto_buffer_save_type", new TableInfo.Column("proto_buffer_save_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsMyIxreTro.put("result_save_path", new TableInfo.Column("result_save_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo infoMyIxreTro = new TableInfo("MyIxreTro", columnsMyIxreTro, new HashSet<>(), new HashSet<>());
        TableInfo existingMyIxreTro = TableInfo.read(connection, "MyIxreTro");
        if (!infoMyIxreTro.equals(existingMyIxreTro)) {
            return new RoomOpenDelegate.ValidationResult(false, "MyIxreTro(com.fenvaro.photos.id.common.data.bean.IDPhotoItem).\n Expected:\n" + infoMyIxreTro + "\n Found:\n" + existingMyIxreTro);
        }
        HashMap<String, TableInfo.Column> columnsClothItem = new HashMap<>();
        // ClothItem has 12 columns, all NOT NULL, keyed by the integer clothId.
        columnsClothItem.put("clothId", new TableInfo.Column("clothId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("clothType", new TableInfo.Column("clothType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("clothName", new TableInfo.Column("clothName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("clothIcon", new TableInfo.Column("clothIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("clothImage", new TableInfo.Column("clothImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("isAssetsIcon", new TableInfo.Column("isAssetsIcon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default keeps its SQL quotes, as written in the CREATE statement. The text it stores
        // is read by RectConverter.parseRect: "0,0,0,0" splits into four parts and gives a Rect of
        // 0,0,0,0.
        columnsClothItem.put("collar", new TableInfo.Column("collar", "TEXT", true, 0, "'0,0,0,0'", TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the text -1, again matching the CREATE statement literally.
        columnsClothItem.put("priorityRank", new TableInfo.Column("priorityRank", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        columnsClothItem.put("storageStatus", new TableInfo.Column("storageStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo infoClothItem = new TableInfo("ClothItem", columnsClothItem, new HashSet<>(), new HashSet<>());
        TableInfo existingClothItem = TableInfo.read(connection, "ClothItem");
        if (!infoClothItem.equals(existingClothItem)) {
            return new RoomOpenDelegate.ValidationResult(false, "ClothItem(com.fenvaro.photos.id.common.data.clothes.ClothItem).\n Expected:\n" + infoClothItem + "\n Found:\n" + existingClothItem);
        }
        // Reached only when all five tables matched. A success result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
