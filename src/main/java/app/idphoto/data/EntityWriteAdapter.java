/*
 * Serves several tables through one EntityDeleteOrUpdateAdapter. An int kind, fixed at
 * construction, picks both the SQL text returned by createQuery and the typed bind overload that
 * fills its placeholders. Kinds 0 and 1 delete one row by id. Kinds 2 to 4 and every other value
 * update a full row, setting each column and then repeating the key for the WHERE clause.
 * Placeholder order in each query and the bind order in its overload must change together, because
 * values are matched only by position.
 */
package app.idphoto.data;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

public final class EntityWriteAdapter extends EntityDeleteOrUpdateAdapter {
    // 0: delete ClothItem, 1: delete MyIxreTro, 2: update IDPhotoSpecific,
    // 3: update SpecificCategory, 4: update PaperSpecific, otherwise: update MyIxreTro
    public final int kind;

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        // Kind 1 and the default both cast to IDPhotoItem, and that bind checks kind again to tell
        // the delete from the update. Any kind above 4 is treated as the MyIxreTro update.
        switch (this.kind) {
            case 0:
                // If the entity does not match the table of the kind, the cast throws
                // ClassCastException before anything is bound.
                bind(statement, (ClothItem) obj);
                return;
            case 1:
                bind(statement, (IDPhotoItem) obj);
                return;
            case 2:
                bind(statement, (SpecificIDPhoto) obj);
                return;
            case 3:
                bind(statement, (SpecificCategory) obj);
                return;
            case 4:
                bind(statement, (SpecificPaper) obj);
                return;
            default:
                bind(statement, (IDPhotoItem) obj);
                return;
        }
    }

    /**
     * The kind is final, so each instance serves a single query for its whole life.
     */
    public EntityWriteAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Placeholders are numbered from 1 in text order, and the last one is always the WHERE
        // key. For example, MyIxreTro has 18 SET columns, so its WHERE `_id` is position 19.
        int i = this.kind;
        // Pairs with the ClothItem overload, which fills this single placeholder with clothId.
        if (i == 0) {
            return "DELETE FROM `ClothItem` WHERE `clothId` = ?";
        }
        if (i == 1) {
            // Pairs with the IDPhotoItem overload's case 1, which binds only mediaId.
            return "DELETE FROM `MyIxreTro` WHERE `_id` = ?";
        }
        if (i == 2) {
            // There are 22 placeholders: 21 SET columns and then the WHERE key. The
            // SpecificIDPhoto overload binds key at positions 18 and 22.
            return "UPDATE OR ABORT `IDPhotoSpecific` SET `categoryKey` = ?,`inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`dpi` = ?,`backgroundColor` = ?,`requiredSizeType` = ?,`sizeType` = ?,`homeShow` = ?,`homeShowPosition` = ?,`categoryRes` = ?,`isHistory` = ?,`historyTime` = ?,`locale` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }
        if (i == 3) {
            // There are 6 placeholders, with key at positions 2 and 6.
            return "UPDATE OR ABORT `SpecificCategory` SET `position` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }
        if (i == 4) {
            // There are 10 placeholders, with key at positions 6 and 10.
            return "UPDATE OR ABORT `PaperSpecific` SET `inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`sizeType` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }
        // Reached for 5, for any larger value and for negative values.
        return "UPDATE OR ABORT `MyIxreTro` SET `_id` = ?,`_display_name` = ?,`title` = ?,`file_path` = ?,`data_taken` = ?,`specific_key` = ?,`dpi` = ?,`icon_id` = ?,`inch_width` = ?,`inch_height` = ?,`mm_width` = ?,`mm_height` = ?,`pixel_width` = ?,`pixel_height` = ?,`title_res` = ?,`proto_buffer_file_path` = ?,`proto_buffer_save_type` = ?,`result_save_path` = ? WHERE `_id` = ?";
    }

    private void bind(SQLiteStatement statement, IDPhotoItem iDPhotoItem) {
        // Case 1 fills the single placeholder of the delete. The default fills all 19 placeholders
        // of the MyIxreTro update.
        switch (this.kind) {
            case 1:
                statement.bindLong(1, iDPhotoItem.mediaId);
                return;
            default:
                // mediaId goes both to _id at position 1 and to the WHERE clause at 19, so the row
                // keeps its id.
                statement.bindLong(1, iDPhotoItem.mediaId);
                String displayName = iDPhotoItem.displayName;
                // A null text field gets bindNull so the column stores SQL NULL. The same branch
                // repeats for positions 3, 4, 6, 16 and 18.
                if (displayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, displayName);
                }
                String name = iDPhotoItem.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, name);
                }
                String filePath = iDPhotoItem.filePath;
                if (filePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, filePath);
                }
                statement.bindLong(5, iDPhotoItem.dateAdded);
                String specificName = iDPhotoItem.specificName;
                if (specificName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, specificName);
                }
                // dpiX fills the dpi column and iconId fills icon_id, following the order of the
                // SET list.
                statement.bindLong(7, iDPhotoItem.dpiX);
                statement.bindLong(8, iDPhotoItem.iconId);
                // Inch and mm sizes use bindDouble and pixel sizes use bindLong, matching
                // positions 9 to 14 of the query.
                statement.bindDouble(9, iDPhotoItem.widthInch);
                statement.bindDouble(10, iDPhotoItem.heightInch);
                statement.bindDouble(11, iDPhotoItem.widthMm);
                statement.bindDouble(12, iDPhotoItem.heightMm);
                statement.bindLong(13, iDPhotoItem.widthPx);
                statement.bindLong(14, iDPhotoItem.heightPx);
                // Positions 15 to 18 land in title_res, proto_buffer_file_path,
                // proto_buffer_save_type and result_save_path. So spec, sourceType and
                // thumbnailPath fill the last three, even though their names differ.
                statement.bindLong(15, iDPhotoItem.titleRes);
                String spec = iDPhotoItem.spec;
                if (spec == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, spec);
                }
                statement.bindLong(17, iDPhotoItem.sourceType);
                String thumbnailPath = iDPhotoItem.thumbnailPath;
                if (thumbnailPath == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, thumbnailPath);
                }
                statement.bindLong(19, iDPhotoItem.mediaId);
                return;
        }
    }

    private void bind(SQLiteStatement statement, ClothItem clothItem) {
        // Only the id matters for the delete; the item's other fields are not read.
        statement.bindLong(1, clothItem.getClothId());
    }

    private void bind(SQLiteStatement statement, SpecificPaper specificPaper) {
        // Sizes use bindDouble, while sizeFlags at position 5 fills the sizeType column.
        statement.bindDouble(1, specificPaper.inchWidth);
        statement.bindDouble(2, specificPaper.inchHeight);
        statement.bindDouble(3, specificPaper.mmWidth);
        statement.bindDouble(4, specificPaper.mmHeight);
        statement.bindLong(5, specificPaper.sizeFlags);
        String key = specificPaper.key;
        // Key has no null branch, unlike title. It is read once and bound again at position 10 as
        // the WHERE value, so the row keeps the same key.
        statement.bindText(6, key);
        String title = specificPaper.title;
        if (title == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, title);
        }
        statement.bindLong(8, specificPaper.titleRes);
        statement.bindLong(9, specificPaper.iconRes);
        statement.bindText(10, key);
    }

    private void bind(SQLiteStatement statement, SpecificCategory specificCategory) {
        // displayOrder fills the position column.
        statement.bindLong(1, specificCategory.displayOrder);
        String key = specificCategory.key;
        statement.bindText(2, key);
        String title = specificCategory.title;
        if (title == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, title);
        }
        statement.bindLong(4, specificCategory.titleRes);
        statement.bindLong(5, specificCategory.iconRes);
        // The WHERE value repeats the key bound at position 2.
        statement.bindText(6, key);
    }

    private void bind(SQLiteStatement statement, SpecificIDPhoto specificIDPhoto) {
        // A null categoryKey is stored as SQL NULL.
        String categoryKey = specificIDPhoto.categoryKey;
        if (categoryKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, categoryKey);
        }
        statement.bindDouble(2, specificIDPhoto.inchWidth);
        statement.bindDouble(3, specificIDPhoto.inchHeight);
        statement.bindDouble(4, specificIDPhoto.mmWidth);
        statement.bindDouble(5, specificIDPhoto.mmHeight);
        statement.bindLong(6, specificIDPhoto.pixelWidth);
        statement.bindLong(7, specificIDPhoto.pixelHeight);
        statement.bindLong(8, specificIDPhoto.dpi);
        // The background color comes from a getter and is stored as an integer.
        statement.bindLong(9, specificIDPhoto.getBackgroundColor());
        statement.bindLong(10, specificIDPhoto.requiredSizeType);
        // sizeFlags fills sizeType, while requiredSizeType has a column of its own at position 10.
        statement.bindLong(11, specificIDPhoto.sizeFlags);
        // homeShow here and history at position 15 are stored as 1 or 0.
        statement.bindLong(12, specificIDPhoto.homeShow ? 1L : 0L);
        statement.bindLong(13, specificIDPhoto.homeShowPosition);
        statement.bindLong(14, specificIDPhoto.categoryRes);
        statement.bindLong(15, specificIDPhoto.history ? 1L : 0L);
        statement.bindLong(16, specificIDPhoto.historyTime);
        String locale = specificIDPhoto.locale;
        if (locale == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, locale);
        }
        String key = specificIDPhoto.key;
        // Key is bound without a null branch and again at position 22 for the WHERE clause.
        statement.bindText(18, key);
        String title = specificIDPhoto.title;
        if (title == null) {
            statement.bindNull(19);
        } else {
            statement.bindText(19, title);
        }
        statement.bindLong(20, specificIDPhoto.titleRes);
        statement.bindLong(21, specificIDPhoto.iconRes);
        // The final placeholder selects the row by the same key that was just written at position
        // 18.
        statement.bindText(22, key);
    }
}
