/*
 * Reads the row of the MyIxreTro table whose _id equals the id given at construction, maps it into
 * an IDPhotoItem, and returns null when no row matches. The object is a Function1 over a
 * SQLiteConnection, so the caller supplies the connection and invokes it. invoke prepares the
 * statement, binds the id, looks up each column index by name, reads at most one row and closes
 * the statement in a finally block. Any Throwable raised along the way is passed on unchanged
 * through rethrow.
 */
package app.idphoto.data;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

/** Loads a single saved ID photo from MyIxreTro by its row id. */
public final class IdPhotoItemLoader implements Function1<SQLiteConnection, IDPhotoItem> {
    /**
     * The row id bound as the only query parameter; it is fixed at construction, so an instance
     * always looks up the same row.
     */
    public final long photoId;

    public IdPhotoItemLoader(long photoId) {
        this.photoId = photoId;
    }

    @Override
    public final IDPhotoItem invoke(SQLiteConnection obj) {
        try {
            SQLiteConnection connection = obj;
            // Selecting * leaves column positions to the table layout, which is why each index
            // below is found by name rather than assumed.
            SQLiteStatement stmt = connection.prepare("SELECT * FROM MyIxreTro WHERE _id = ? ");
            try {
                // Parameters are 1-based, so index 1 fills the only ? in the query.
                stmt.bindLong(1, photoId);
                // Each lookup throws if the column is absent from the result, so a missing column
                // fails before any row is read.
                int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "_id");
                int columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "_display_name");
                int columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title");
                int columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "file_path");
                int columnIndexOfDataTaken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "data_taken");
                int columnIndexOfSpecificKey = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "specific_key");
                int columnIndexOfDpi = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dpi");
                int columnIndexOfIconId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "icon_id");
                int columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "inch_width");
                int columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "inch_height");
                int columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "mm_width");
                int columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "mm_height");
                int columnIndexOfPixelWidth = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pixel_width");
                int columnIndexOfPixelHeight = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pixel_height");
                int columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title_res");
                int columnIndexOfProtoBufferFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "proto_buffer_file_path");
                int columnIndexOfProtoBufferSaveType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "proto_buffer_save_type");
                int columnIndexOfResultSavePath = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "result_save_path");
                IDPhotoItem result = null;
                // Only the first row is read; if step returns false, result stays null and null is
                // returned.
                if (stmt.step()) {
                    IDPhotoItem item = new IDPhotoItem();
                    item.mediaId = stmt.getLong(columnIndexOfId);
                    // Text columns are checked with isNull first so that SQL NULL becomes Java
                    // null; numeric columns are read directly, where SQLite yields 0 for NULL.
                    item.displayName = stmt.isNull(columnIndexOfDisplayName) ? null : stmt.getText(columnIndexOfDisplayName);
                    item.name = stmt.isNull(columnIndexOfTitle) ? null : stmt.getText(columnIndexOfTitle);
                    item.filePath = stmt.isNull(columnIndexOfFilePath) ? null : stmt.getText(columnIndexOfFilePath);
                    item.dateAdded = stmt.getLong(columnIndexOfDataTaken);
                    item.specificName = stmt.isNull(columnIndexOfSpecificKey) ? null : stmt.getText(columnIndexOfSpecificKey);
                    // Integer columns come back as long and are narrowed to int, keeping only the
                    // low 32 bits; the dpi column fills dpiX.
                    item.dpiX = (int) stmt.getLong(columnIndexOfDpi);
                    item.iconId = (int) stmt.getLong(columnIndexOfIconId);
                    // REAL columns are read as double and narrowed to float, so the values keep
                    // only float precision.
                    item.widthInch = (float) stmt.getDouble(columnIndexOfInchWidth);
                    item.heightInch = (float) stmt.getDouble(columnIndexOfInchHeight);
                    item.widthMm = (float) stmt.getDouble(columnIndexOfMmWidth);
                    item.heightMm = (float) stmt.getDouble(columnIndexOfMmHeight);
                    item.widthPx = (int) stmt.getLong(columnIndexOfPixelWidth);
                    item.heightPx = (int) stmt.getLong(columnIndexOfPixelHeight);
                    item.titleRes = (int) stmt.getLong(columnIndexOfTitleRes);
                    item.spec = stmt.isNull(columnIndexOfProtoBufferFilePath) ? null : stmt.getText(columnIndexOfProtoBufferFilePath);
                    item.sourceType = (int) stmt.getLong(columnIndexOfProtoBufferSaveType);
                    item.thumbnailPath = stmt.isNull(columnIndexOfResultSavePath) ? null : stmt.getText(columnIndexOfResultSavePath);
                    result = item;
                }
                return result;
            } finally {
                // The statement is closed both on the normal return and when an exception is
                // thrown.
                stmt.close();
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the statement through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so T is inferred as RuntimeException at the call
        // site and the original Throwable, checked or not, leaves invoke without wrapping.
        throw (T) thrown;
    }
}
