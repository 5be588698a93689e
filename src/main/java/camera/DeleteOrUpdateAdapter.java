/*
 * Gives Room the SQL and bindings that delete or update media rows by `_id`, with the table chosen
 * by the kind passed at construction. createQuery checks the delete kinds first and then the
 * update kinds; the two sets don't overlap. bind makes the same choice, so the placeholders it
 * fills match the statement createQuery built. handleAll runs that statement for each item of a
 * list through Room's handleMultiple.
 */
package camera;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.List;

import app.camera.ItemInserter;

/**
 * Room delete or update adapter of one media table, chosen by kind, matching rows by _id.
 * Deletes: 1 ImageItem, 2 VideoItem, 8 FeaturedImageItem, 9 FeaturedVideoItem, 12 CacheVideoItem,
 * 13 CacheImageItem. Updates: 4 FeaturedImageItem, 5 FeaturedVideoItem, 6 ImageItem, 7 VideoItem.
 */
public final class DeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public DeleteOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    private String deleteTable() {
        switch (kind) {
            case 1:
                return "ImageItem";
            case 2:
                return "VideoItem";
            case 8:
                return "FeaturedImageItem";
            case 9:
                return "FeaturedVideoItem";
            case 12:
                return "CacheVideoItem";
            case 13:
                return "CacheImageItem";
            default:
                return null;
        }
    }

    private String updateTable() {
        switch (kind) {
            case 4:
                return "FeaturedImageItem";
            case 5:
                return "FeaturedVideoItem";
            case 6:
                return "ImageItem";
            case 7:
                return "VideoItem";
            default:
                return null;
        }
    }

    @Override
    protected String createQuery() {
        // Kind 1 gives DELETE FROM `ImageItem` WHERE `_id` = ?; a kind in neither set, such as 3,
        // 10 or 11, reaches the throw below.
        String table = deleteTable();
        if (table != null) {
            return "DELETE FROM `" + table + "` WHERE `_id` = ?";
        }
        table = updateTable();
        if (table == null) {
            throw new IllegalStateException("no statement for kind " + kind);
        }
        StringBuilder sets = new StringBuilder();
        for (String column : ItemInserter.columnsOf(table)) {
            // The first column gets no leading comma, so columns a and b give `a` = ?,`b` = ?.
            sets.append(sets.length() == 0 ? "" : ",").append('`').append(column).append("` = ?");
        }
        // OR ABORT makes SQLite abort this statement on a constraint conflict. The `_id`
        // placeholder comes after every SET placeholder.
        return "UPDATE OR ABORT `" + table + "` SET " + sets + " WHERE `_id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        MediaItem item = (MediaItem) entity;
        if (deleteTable() != null) {
            statement.bindLong(1, item.id);
            return;
        }
        // The SET placeholders come first, so the index bindColumns returns must be the one after
        // the last column for the id to land on the final `_id` placeholder.
        int next = ItemInserter.bindColumns(statement, ItemInserter.columnsOf(updateTable()), item);
        statement.bindLong(next, item.id);
    }

    /** Deletes or updates every item of the list; returns the number of rows changed. */
    public int handleAll(List list) {
        // The raw list is cast without a check; an element that is not a MediaItem fails in bind
        // with a ClassCastException.
        return handleMultiple((Iterable<Object>) list);
    }
}
