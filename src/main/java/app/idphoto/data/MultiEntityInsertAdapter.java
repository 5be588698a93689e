/*
 * Binds one entity object into the parameters of an INSERT statement for one of four tables, with
 * the table fixed by the type code given at construction. Room takes the SQL from createQuery and
 * calls bind for each object to insert. Both methods switch on the same entityType, so the n-th ?
 * in a query is filled by the n-th bind call for that code. Nullable strings are bound as SQL NULL
 * when absent, booleans as 1 or 0, floats through bindDouble and ints through bindLong.
 */
package app.idphoto.data;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Insert adapter for one of four tables, chosen by entityType:
 * 0 SpecificCategory, 1 IDPhotoSpecific, 2 PaperSpecific, otherwise MyIxreTro.
 */
public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    /**
     * Selects the table for both bind and createQuery; it never changes after construction, so one
     * instance always writes to one table.
     */
    public final int entityType;

    public MultiEntityInsertAdapter(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        // Java switch dispatch does not depend on the order of the cases, so listing default first
        // changes nothing; any code other than 0, 1 and 2, such as 3 or -1, lands there.
        switch (this.entityType) {
            default:
                // The cast throws ClassCastException when the object does not match the table
                // chosen by entityType.
                IDPhotoItem iDPhotoItem = (IDPhotoItem) obj;
                // Positions 1 to 18 follow the column list of the default query; for example,
                // dateAdded at 5 goes to data_taken and spec at 16 goes to proto_buffer_file_path.
                statement.bindLong(1, iDPhotoItem.mediaId);
                String displayName = iDPhotoItem.displayName;
                // Each nullable string takes one of two bind calls, so a missing value is stored
                // as SQL NULL rather than passed as null text.
                if (displayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, displayName);
                }
                String itemTitle = iDPhotoItem.name;
                if (itemTitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, itemTitle);
                }
                String filePath = iDPhotoItem.filePath;
                if (filePath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, filePath);
                }
                statement.bindLong(5, iDPhotoItem.dateAdded);
                String specificKey = iDPhotoItem.specificName;
                if (specificKey == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, specificKey);
                }
                statement.bindLong(7, iDPhotoItem.dpiX);
                statement.bindLong(8, iDPhotoItem.iconId);
                statement.bindDouble(9, iDPhotoItem.widthInch);
                statement.bindDouble(10, iDPhotoItem.heightInch);
                statement.bindDouble(11, iDPhotoItem.widthMm);
                statement.bindDouble(12, iDPhotoItem.heightMm);
                statement.bindLong(13, iDPhotoItem.widthPx);
                statement.bindLong(14, iDPhotoItem.heightPx);
                statement.bindLong(15, iDPhotoItem.titleRes);
                String protoBufferFilePath = iDPhotoItem.spec;
                if (protoBufferFilePath == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, protoBufferFilePath);
                }
                statement.bindLong(17, iDPhotoItem.sourceType);
                String resultSavePath = iDPhotoItem.thumbnailPath;
                if (resultSavePath == null) {
                    statement.bindNull(18);
                    // These returns end the default branch; without them, control would fall
                    // through into case 1 and cast the IDPhotoItem to SpecificIDPhoto.
                    return;
                } else {
                    statement.bindText(18, resultSavePath);
                    return;
                }
            case 1:
                SpecificIDPhoto idPhoto = (SpecificIDPhoto) obj;
                String categoryKey = idPhoto.categoryKey;
                if (categoryKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, categoryKey);
                }
                // Float sizes widen to double for bindDouble and are narrowed back to float when
                // read.
                statement.bindDouble(2, idPhoto.inchWidth);
                statement.bindDouble(3, idPhoto.inchHeight);
                statement.bindDouble(4, idPhoto.mmWidth);
                statement.bindDouble(5, idPhoto.mmHeight);
                statement.bindLong(6, idPhoto.pixelWidth);
                statement.bindLong(7, idPhoto.pixelHeight);
                statement.bindLong(8, idPhoto.dpi);
                // The background colour comes through its getter, unlike the other fields, and is
                // stored as a long.
                statement.bindLong(9, idPhoto.getBackgroundColor());
                statement.bindLong(10, idPhoto.requiredSizeType);
                statement.bindLong(11, idPhoto.sizeFlags);
                // Booleans are stored as 1 or 0 in the homeShow and isHistory columns.
                statement.bindLong(12, idPhoto.homeShow ? 1L : 0L);
                statement.bindLong(13, idPhoto.homeShowPosition);
                statement.bindLong(14, idPhoto.categoryRes);
                statement.bindLong(15, idPhoto.history ? 1L : 0L);
                statement.bindLong(16, idPhoto.historyTime);
                String locale = idPhoto.locale;
                if (locale == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, locale);
                }
                // Unlike locale and title, key is bound directly with no null branch, so the
                // object must carry a key before it is inserted.
                statement.bindText(18, idPhoto.key);
                String photoTitle = idPhoto.title;
                if (photoTitle == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, photoTitle);
                }
                statement.bindLong(20, idPhoto.titleRes);
                statement.bindLong(21, idPhoto.iconRes);
                return;
            case 0:
                SpecificCategory category = (SpecificCategory) obj;
                // displayOrder fills the position column, the first in the category query.
                statement.bindLong(1, category.displayOrder);
                statement.bindText(2, category.key);
                String categoryTitle = category.title;
                if (categoryTitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, categoryTitle);
                }
                statement.bindLong(4, category.titleRes);
                statement.bindLong(5, category.iconRes);
                return;
            case 2:
                SpecificPaper paper = (SpecificPaper) obj;
                statement.bindDouble(1, paper.inchWidth);
                statement.bindDouble(2, paper.inchHeight);
                statement.bindDouble(3, paper.mmWidth);
                statement.bindDouble(4, paper.mmHeight);
                // sizeFlags fills the sizeType column, as it does for code 1.
                statement.bindLong(5, paper.sizeFlags);
                statement.bindText(6, paper.key);
                String paperTitle = paper.title;
                if (paperTitle == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, paperTitle);
                }
                statement.bindLong(8, paper.titleRes);
                statement.bindLong(9, paper.iconRes);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                // INSERT OR ABORT makes a constraint conflict fail the statement and undo its
                // changes, instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `SpecificCategory` (`position`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?)";
            case 1:
                // There are 21 placeholders, matching the 21 bind calls of case 1 in the same
                // order.
                return "INSERT OR ABORT INTO `IDPhotoSpecific` (`categoryKey`,`inchWidth`,`inchHeight`,`mmWidth`,`mmHeight`,`pixelWidth`,`pixelHeight`,`dpi`,`backgroundColor`,`requiredSizeType`,`sizeType`,`homeShow`,`homeShowPosition`,`categoryRes`,`isHistory`,`historyTime`,`locale`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `PaperSpecific` (`inchWidth`,`inchHeight`,`mmWidth`,`mmHeight`,`sizeType`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                // There are 18 columns, matching positions 1 to 18 bound in the default branch.
                return "INSERT OR ABORT INTO `MyIxreTro` (`_id`,`_display_name`,`title`,`file_path`,`data_taken`,`specific_key`,`dpi`,`icon_id`,`inch_width`,`inch_height`,`mm_width`,`mm_height`,`pixel_width`,`pixel_height`,`title_res`,`proto_buffer_file_path`,`proto_buffer_save_type`,`result_save_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
