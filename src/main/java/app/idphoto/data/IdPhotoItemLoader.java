package app.idphoto.data;

import b9.BooleanCallback;

import N1.ResultHelper;

import z1.SqlConnection;
import z1.SqlStatement;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

/** Loads a single saved ID photo from MyIxreTro by its row id. */
public final class IdPhotoItemLoader implements BooleanCallback {
    /**
     * Row id of the photo to load; it is bound as the only argument of the query.
     */
    public final long photoId;

    public IdPhotoItemLoader(long photoId) {
        this.photoId = photoId;
    }

    /**
     * Runs the lookup on the connection passed in as obj and returns the matching IDPhotoItem, or
     * null when no row has this _id.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            SqlConnection connection = (SqlConnection) obj;
            SqlStatement stmt = connection.prepare("SELECT * FROM MyIxreTro WHERE _id = ? ");
            try {
                stmt.bindLong(photoId, 1);
                // Columns are resolved by name, so the mapping does not depend on the column order
                // that SELECT * returns.
                int columnIndexOfId = ResultHelper.getColumnIndexOrThrow(stmt, "_id");
                int columnIndexOfDisplayName = ResultHelper.getColumnIndexOrThrow(stmt, "_display_name");
                int columnIndexOfTitle = ResultHelper.getColumnIndexOrThrow(stmt, "title");
                int columnIndexOfFilePath = ResultHelper.getColumnIndexOrThrow(stmt, "file_path");
                int columnIndexOfDataTaken = ResultHelper.getColumnIndexOrThrow(stmt, "data_taken");
                int columnIndexOfSpecificKey = ResultHelper.getColumnIndexOrThrow(stmt, "specific_key");
                int columnIndexOfDpi = ResultHelper.getColumnIndexOrThrow(stmt, "dpi");
                int columnIndexOfIconId = ResultHelper.getColumnIndexOrThrow(stmt, "icon_id");
                int columnIndexOfInchWidth = ResultHelper.getColumnIndexOrThrow(stmt, "inch_width");
                int columnIndexOfInchHeight = ResultHelper.getColumnIndexOrThrow(stmt, "inch_height");
                int columnIndexOfMmWidth = ResultHelper.getColumnIndexOrThrow(stmt, "mm_width");
                int columnIndexOfMmHeight = ResultHelper.getColumnIndexOrThrow(stmt, "mm_height");
                int columnIndexOfPixelWidth = ResultHelper.getColumnIndexOrThrow(stmt, "pixel_width");
                int columnIndexOfPixelHeight = ResultHelper.getColumnIndexOrThrow(stmt, "pixel_height");
                int columnIndexOfTitleRes = ResultHelper.getColumnIndexOrThrow(stmt, "title_res");
                int columnIndexOfProtoBufferFilePath = ResultHelper.getColumnIndexOrThrow(stmt, "proto_buffer_file_path");
                int columnIndexOfProtoBufferSaveType = ResultHelper.getColumnIndexOrThrow(stmt, "proto_buffer_save_type");
                int columnIndexOfResultSavePath = ResultHelper.getColumnIndexOrThrow(stmt, "result_save_path");
                IDPhotoItem result = null;
                // Only the first row is read; when the query returns no row, result stays null.
                if (stmt.step()) {
                    IDPhotoItem item = new IDPhotoItem();
                    item.id = stmt.getLong(columnIndexOfId);
                    // Text columns go through isNull so SQL NULL becomes Java null; numeric
                    // columns are read directly.
                    item.displayName = stmt.isNull(columnIndexOfDisplayName) ? null : stmt.getText(columnIndexOfDisplayName);
                    item.title = stmt.isNull(columnIndexOfTitle) ? null : stmt.getText(columnIndexOfTitle);
                    item.filePath = stmt.isNull(columnIndexOfFilePath) ? null : stmt.getText(columnIndexOfFilePath);
                    item.dataTaken = stmt.getLong(columnIndexOfDataTaken);
                    item.specificKey = stmt.isNull(columnIndexOfSpecificKey) ? null : stmt.getText(columnIndexOfSpecificKey);
                    // Narrowing the long to int keeps only the low 32 bits, so out-of-range stored
                    // values wrap.
                    item.dpi = (int) stmt.getLong(columnIndexOfDpi);
                    item.iconId = (int) stmt.getLong(columnIndexOfIconId);
                    // The double is narrowed to float, so stored values can lose precision.
                    item.inchWidth = (float) stmt.getDouble(columnIndexOfInchWidth);
                    item.inchHeight = (float) stmt.getDouble(columnIndexOfInchHeight);
                    item.mmWidth = (float) stmt.getDouble(columnIndexOfMmWidth);
                    item.mmHeight = (float) stmt.getDouble(columnIndexOfMmHeight);
                    item.pixelWidth = (int) stmt.getLong(columnIndexOfPixelWidth);
                    item.pixelHeight = (int) stmt.getLong(columnIndexOfPixelHeight);
                    item.titleRes = (int) stmt.getLong(columnIndexOfTitleRes);
                    item.protoBufferFilePath = stmt.isNull(columnIndexOfProtoBufferFilePath) ? null : stmt.getText(columnIndexOfProtoBufferFilePath);
                    item.protoBufferSaveType = (int) stmt.getLong(columnIndexOfProtoBufferSaveType);
                    item.resultSavePath = stmt.isNull(columnIndexOfResultSavePath) ? null : stmt.getText(columnIndexOfResultSavePath);
                    result = item;
                }
                return result;
            } finally {
                // The statement is closed whether mapping returns normally or throws.
                stmt.close();
            }
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged; rethrow never returns, and the throw
            // only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the statement through without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so it cannot fail, and the caller's inferred T hides
        // checked exceptions from the compiler.
        throw (T) thrown;
    }
}
