// Stand-in for the host's MediaStore provider (authority "media"): Robolectric has none.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * Stand-in for the system's MediaStore provider, which the host (Robolectric) does not have. It keeps
 * one table of images and videos: an insert stores the row and names its file (DATA, from
 * RELATIVE_PATH and DISPLAY_NAME under external storage, unless DATA is given), openFile opens that
 * file, query/update/delete work on the rows, and each change notifies the collection's observers;
 * the thumbnail tables answer with no rows.
 * A row whose file is gone is dropped when it is next queried, as the system's scanner would.
 * The program's runs here set it up under MediaStore.AUTHORITY, as the system does.
 */
public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_data", "_display_name", "title", "mime_type", "relative_path",
            "width", "height", "_size", "orientation", "is_pending", "date_added", "date_modified", "datetaken",
            "date_expires", "bucket_id", "bucket_display_name", "latitude", "longitude", "duration", "resolution"};

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        StringBuilder sql = new StringBuilder("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER");
        for (String column : COLUMNS) {
            sql.append(", ").append(column);
        }
        database.execSQL(sql.append(")").toString());
        return true;
    }

    /** 1 for images, 3 for videos (MediaStore.Files.FileColumns.MEDIA_TYPE_*), from the uri's path. */
    private static int mediaType(Uri uri) {
        return uri.getPathSegments().contains("video") ? 3 : 1;
    }

    private static Uri collection(int mediaType) {
        return mediaType == 3 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /** The rows a uri names: its collection, narrowed to one row when it ends with an id. */
    private static String where(Uri uri, String selection) {
        String where = "media_type = " + mediaType(uri);
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where += " AND _id = " + last;
        }
        return selection == null || selection.isEmpty() ? where : where + " AND (" + selection + ")";
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = database.query("files", new String[]{"mime_type"}, where(uri, null), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        int type = mediaType(uri);
        row.put("media_type", type);
        if (row.getAsString("_data") == null) {
            String dir = row.getAsString("relative_path");
            if (dir == null) {
                dir = type == 3 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
            }
            String name = row.getAsString("_display_name");
            if (name == null) {
                name = System.currentTimeMillis() + (type == 3 ? ".mp4" : ".jpg");
            }
            row.put("_data", new File(new File(Environment.getExternalStorageDirectory(), dir), name).getPath());
        }
        File file = new File(row.getAsString("_data"));
        if (row.getAsString("_display_name") == null) {
            row.put("_display_name", file.getName());
        }
        long now = System.currentTimeMillis();
        row.put("date_added", now / 1000);
        if (!row.containsKey("date_modified")) {
            row.put("date_modified", now / 1000);
        }
        File parent = file.getParentFile();
        row.put("bucket_id", parent.getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", parent.getName());
        row.put("_size", file.length());
        long id = database.insert("files", null, row);
        if (id < 0) {
            return null;
        }
        Uri inserted = ContentUris.withAppendedId(collection(type), id);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The thumbnail tables (images/thumbnails, video/thumbnails): none is kept here, as on a
        // system that has made none yet; callers then read the media file itself.
        if (uri.getPathSegments().contains("thumbnails")) {
            return new MatrixCursor(projection != null ? projection : new String[]{"_id", "_data"});
        }
        // The scanner's part: rows whose file has been deleted leave the store.
        try (Cursor rows = database.query("files", new String[]{"_id", "_data"}, where(uri, null), null, null, null, null)) {
            while (rows.moveToNext()) {
                if (!new File(rows.getString(1)).exists()) {
                    database.delete("files", "_id = ?", new String[]{rows.getString(0)});
                }
            }
        }
        Cursor cursor = database.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The file has been written by now (a pending row is published this way): its size is kept.
        try (Cursor rows = database.query("files", new String[]{"_id", "_data"}, where(uri, selection), selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                ContentValues size = new ContentValues();
                size.put("_size", new File(rows.getString(1)).length());
                database.update("files", size, "_id = ?", new String[]{rows.getString(0)});
            }
        }
        int count = database.update("files", values, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting a media row deletes its file, as on a device.
        try (Cursor rows = database.query("files", new String[]{"_data"}, where(uri, selection), selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        int count = database.delete("files", where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor cursor = database.query("files", new String[]{"_data"}, where(uri, null), null, null, null, null)) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(path);
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
