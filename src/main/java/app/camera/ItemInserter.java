/*
 * Builds and fills the INSERT statement Room uses for one media table. The kind picks the table
 * through tableOf, and columnsOf derives that table's column list from its name. createQuery turns
 * the list into quoted column names and placeholders, and bind walks the same list to bind each
 * entity's values in order, so the two must stay matched. columnsOf and bindColumns are public
 * static and work without an adapter instance.
 */
package app.camera;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.List;

/**
 * Room insertion adapter of one media table, chosen by kind: 7 ImageItem, 10 VideoItem,
 * 11 CacheImageItem, 12 CacheVideoItem, 13 FeaturedImageItem, 14 FeaturedVideoItem. A row with
 * the same _id is replaced.
 */
public final class ItemInserter extends EntityInsertionAdapter<Object> {
    /** The columns every media table has, in bind order. */
    public static final String[] MEDIA_COLUMNS = {"_id", "datetaken", "date_added", "date_modified", "title",
            "_display_name", "mime_type", "width", "height", "_size", "_data", "bucket_id", "bucket_display_name",
            "latitude", "longitude", "favorite", "private", "privatePath", "recycled", "recycledDate", "recycleBinPath",
            "address", "admin", "locality", "thoroughfare", "countryName", "clickTimes", "label", "mediaYear",
            "mediaMonth", "mediaDay", "mediaTimelineMonth"};
    /**
     * Per-type columns come after MEDIA_COLUMNS: image tables add orientation, video tables add
     * duration and resolution, and Featured tables add featuredYear last.
     */
    public static final String[] IMAGE_COLUMNS = {"orientation"};
    public static final String[] VIDEO_COLUMNS = {"duration", "resolution"};
    public static final String[] FEATURED_COLUMNS = {"featuredYear"};

    /**
     * Fixed at construction, it selects the table for both the query text and the column list used
     * when binding.
     */
    public final int kind;

    public ItemInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /** The table of a kind, or null for a kind this class has no table for. */
    static String tableOf(int kind) {
        // Kinds other than the six listed, such as 8 or 9, give null, which createQuery turns into
        // an error.
        switch (kind) {
            case 7:
                return "ImageItem";
            case 10:
                return "VideoItem";
            case 11:
                return "CacheImageItem";
            case 12:
                return "CacheVideoItem";
            case 13:
                return "FeaturedImageItem";
            case 14:
                return "FeaturedVideoItem";
            default:
                return null;
        }
    }

    /** All columns of a media table: the shared ones, then the image/video and featured ones. */
    public static String[] columnsOf(String table) {
        // The type is read from the name: CacheVideoItem and FeaturedVideoItem end in VideoItem,
        // so they take the video columns, and every other table takes orientation.
        boolean video = table.endsWith("VideoItem");
        String[] extra = video ? VIDEO_COLUMNS : IMAGE_COLUMNS;
        String[] featured = table.startsWith("Featured") ? FEATURED_COLUMNS : new String[0];
        // Sizes: ImageItem and CacheImageItem have 32+1=33 columns, VideoItem, CacheVideoItem and
        // FeaturedImageItem have 34, and FeaturedVideoItem has 32+2+1=35.
        String[] all = new String[MEDIA_COLUMNS.length + extra.length + featured.length];
        System.arraycopy(MEDIA_COLUMNS, 0, all, 0, MEDIA_COLUMNS.length);
        System.arraycopy(extra, 0, all, MEDIA_COLUMNS.length, extra.length);
        System.arraycopy(featured, 0, all, MEDIA_COLUMNS.length + extra.length, featured.length);
        return all;
    }

    /** Binds the item's value of each column at 1, 2, ... and returns the next free index. */
    public static int bindColumns(SupportSQLiteStatement statement, String[] columns, MediaItem item) {
        // Statement parameters are numbered from 1, so for 33 columns the loop binds 1 through 33
        // and returns 34.
        int index = 1;
        for (String column : columns) {
            bindColumn(statement, index++, column, item);
        }
        return index;
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        // A null string is bound as SQL NULL instead of being passed to bindString.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindColumn(SupportSQLiteStatement statement, int index, String column, MediaItem item) {
        switch (column) {
            case "_id": statement.bindLong(index, item.id); break;
            case "datetaken": statement.bindLong(index, item.dateTaken); break;
            case "date_added": statement.bindLong(index, item.dateAdded); break;
            case "date_modified": statement.bindLong(index, item.dateModified); break;
            case "title": bindString(statement, index, item.title); break;
            case "_display_name": bindString(statement, index, item.displayName); break;
            case "mime_type": bindString(statement, index, item.mimeType); break;
            case "width": statement.bindLong(index, item.width); break;
            case "height": statement.bindLong(index, item.height); break;
            case "_size": statement.bindLong(index, item.size); break;
            case "_data": bindString(statement, index, item.path); break;
            case "bucket_id": statement.bindLong(index, item.bucketId); break;
            case "bucket_display_name": bindString(statement, index, item.bucketDisplayName); break;
            case "latitude": statement.bindDouble(index, item.latitude); break;
            case "longitude": statement.bindDouble(index, item.longitude); break;
            // Booleans are stored as 1 for true and 0 for false.
            case "favorite": statement.bindLong(index, item.favorite ? 1 : 0); break;
            case "private": statement.bindLong(index, item.isPrivate ? 1 : 0); break;
            case "privatePath": bindString(statement, index, item.privatePath); break;
            case "recycled": statement.bindLong(index, item.recycled ? 1 : 0); break;
            case "recycledDate": statement.bindLong(index, item.recycledDate); break;
            case "recycleBinPath": bindString(statement, index, item.recycleBinPath); break;
            case "address": bindString(statement, index, item.address); break;
            case "admin": bindString(statement, index, item.admin); break;
            case "locality": bindString(statement, index, item.locality); break;
            case "thoroughfare": bindString(statement, index, item.thoroughfare); break;
            case "countryName": bindString(statement, index, item.countryName); break;
            case "clickTimes": statement.bindLong(index, item.clickTimes); break;
            case "label": bindString(statement, index, item.label); break;
            case "mediaYear": bindString(statement, index, item.mediaYear); break;
            case "mediaMonth": bindString(statement, index, item.mediaMonth); break;
            case "mediaDay": bindString(statement, index, item.mediaDay); break;
            case "mediaTimelineMonth": bindString(statement, index, item.mediaTimelineMonth); break;
            // These casts require the entity to match the table: an image table needs an ImageItem
            // and a video table a VideoItem, or a ClassCastException is thrown.
            case "orientation": statement.bindLong(index, ((ImageItem) item).orientation); break;
            case "duration": statement.bindLong(index, ((VideoItem) item).duration); break;
            case "resolution": bindString(statement, index, ((VideoItem) item).resolution); break;
            case "featuredYear":
                // Anything that is not a FeaturedImageItem is cast to FeaturedVideoItem, so only
                // the two Featured types may reach this column.
                bindString(statement, index, item instanceof FeaturedImageItem ? ((FeaturedImageItem) item).featuredYear
                        : ((FeaturedVideoItem) item).featuredYear);
                break;
            default:
                // Reached only for a name missing from this switch, such as one added to the
                // column arrays without a matching case here.
                throw new IllegalArgumentException("unknown column " + column);
        }
    }

    /** Inserts every item of the list. */
    public void insertAll(List list) {
        // The raw list is passed as an Iterable, so each element is bound through bind and must be
        // a MediaItem of this table's type.
        insert((Iterable<Object>) list);
    }

    @Override
    protected String createQuery() {
        String table = tableOf(kind);
        // An unknown kind fails here, when the statement text is first requested.
        if (table == null) {
            throw new IllegalStateException("no insert statement for kind " + kind);
        }
        String[] columns = columnsOf(table);
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        // Each column yields a backticked name and a ? placeholder, comma-separated after the
        // first; for ImageItem that gives 33 names and 33 placeholders.
        for (int i = 0; i < columns.length; i++) {
            names.append(i == 0 ? "" : ",").append('`').append(columns[i]).append('`');
            values.append(i == 0 ? "?" : ",?");
        }
        return "INSERT OR REPLACE INTO `" + table + "` (" + names + ") VALUES (" + values + ")";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Recomputes the same column list as createQuery, so bound positions line up with the
        // placeholders; the entity's runtime type must suit the table.
        bindColumns(statement, columnsOf(tableOf(kind)), (MediaItem) entity);
    }
}
