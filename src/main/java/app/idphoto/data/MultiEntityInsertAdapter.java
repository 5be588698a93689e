package app.idphoto.data;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import p1.InsertAdapter;
import z1.SqlStatement;

/**
 * Insert adapter for one of four tables, chosen by entityType:
 * 0 SpecificCategory, 1 IDPhotoSpecific, 2 PaperSpecific, otherwise MyIxreTro.
 */
public final class MultiEntityInsertAdapter extends InsertAdapter {
    /**
     * Selects both the table in createQuery and the field layout in bind; the two switches must
     * stay in step for each value.
     */
    public final int entityType;

    public MultiEntityInsertAdapter(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        // Each branch must bind exactly the placeholders of its createQuery string, in the same
        // column order.
        switch (this.entityType) {
            // Type 3 and every other unmatched value land here. Both paths below return, so
            // execution never falls into case 1.
            default:
                IDPhotoItem iDPhotoItem = (IDPhotoItem) obj;
                // bindLong takes the value first and the index second, while bindText and
                // bindDouble take the index first.
                statement.bindLong(iDPhotoItem.id, 1);
                String displayName = iDPhotoItem.displayName;
                // Nullable strings are bound as SQL NULL rather than as text.
                if (displayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, displayName);
                }
                String itemTitle = iDPhotoItem.title;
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
                statement.bindLong(iDPhotoItem.dataTaken, 5);
                String specificKey = iDPhotoItem.specificKey;
                if (specificKey == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, specificKey);
                }
                // Int fields are widened to long for binding; the loader narrows them back to int.
                statement.bindLong(iDPhotoItem.dpi, 7);
                statement.bindLong(iDPhotoItem.iconId, 8);
                statement.bindDouble(9, iDPhotoItem.inchWidth);
                statement.bindDouble(10, iDPhotoItem.inchHeight);
                statement.bindDouble(11, iDPhotoItem.mmWidth);
                statement.bindDouble(12, iDPhotoItem.mmHeight);
                statement.bindLong(iDPhotoItem.pixelWidth, 13);
                statement.bindLong(iDPhotoItem.pixelHeight, 14);
                statement.bindLong(iDPhotoItem.titleRes, 15);
                String protoBufferFilePath = iDPhotoItem.protoBufferFilePath;
                if (protoBufferFilePath == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, protoBufferFilePath);
                }
                statement.bindLong(iDPhotoItem.protoBufferSaveType, 17);
                String resultSavePath = iDPhotoItem.resultSavePath;
                if (resultSavePath == null) {
                    statement.bindNull(18);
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
                statement.bindDouble(2, idPhoto.inchWidth);
                statement.bindDouble(3, idPhoto.inchHeight);
                statement.bindDouble(4, idPhoto.mmWidth);
                statement.bindDouble(5, idPhoto.mmHeight);
                statement.bindLong(idPhoto.pixelWidth, 6);
                statement.bindLong(idPhoto.pixelHeight, 7);
                statement.bindLong(idPhoto.dpi, 8);
                statement.bindLong(idPhoto.backgroundColor, 9);
                statement.bindLong(idPhoto.requiredSizeType, 10);
                // sizeFlags is stored in the sizeType column, placeholder 11.
                statement.bindLong(idPhoto.sizeFlags, 11);
                // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
                statement.bindLong(idPhoto.homeShow ? 1L : 0L, 12);
                statement.bindLong(idPhoto.homeShowPosition, 13);
                statement.bindLong(idPhoto.categoryRes, 14);
                statement.bindLong(idPhoto.history ? 1L : 0L, 15);
                statement.bindLong(idPhoto.historyTime, 16);
                String locale = idPhoto.locale;
                if (locale == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, locale);
                }
                statement.bindText(18, idPhoto.key);
                String photoTitle = idPhoto.title;
                if (photoTitle == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, photoTitle);
                }
                statement.bindLong(idPhoto.titleRes, 20);
                statement.bindLong(idPhoto.iconRes, 21);
                return;
            case 0:
                SpecificCategory category = (SpecificCategory) obj;
                // displayOrder is stored in the position column.
                statement.bindLong(category.displayOrder, 1);
                statement.bindText(2, category.key);
                String categoryTitle = category.title;
                if (categoryTitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, categoryTitle);
                }
                statement.bindLong(category.titleRes, 4);
                statement.bindLong(category.iconRes, 5);
                return;
            case 2:
                SpecificPaper paper = (SpecificPaper) obj;
                statement.bindDouble(1, paper.inchWidth);
                statement.bindDouble(2, paper.inchHeight);
                statement.bindDouble(3, paper.mmWidth);
                statement.bindDouble(4, paper.mmHeight);
                statement.bindLong(paper.sizeFlags, 5);
                statement.bindText(6, paper.key);
                String paperTitle = paper.title;
                if (paperTitle == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, paperTitle);
                }
                statement.bindLong(paper.titleRes, 8);
                statement.bindLong(paper.iconRes, 9);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                // With OR ABORT, a constraint conflict fails only this statement and leaves the
                // existing row in place, with no replace.
                return "INSERT OR ABORT INTO `SpecificCategory` (`position`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?)";
            case 1:
                // 21 columns and 21 placeholders, matched one-to-one by bind indexes 1 to 21 of
                // case 1.
                return "INSERT OR ABORT INTO `IDPhotoSpecific` (`categoryKey`,`inchWidth`,`inchHeight`,`mmWidth`,`mmHeight`,`pixelWidth`,`pixelHeight`,`dpi`,`backgroundColor`,`requiredSizeType`,`sizeType`,`homeShow`,`homeShowPosition`,`categoryRes`,`isHistory`,`historyTime`,`locale`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `PaperSpecific` (`inchWidth`,`inchHeight`,`mmWidth`,`mmHeight`,`sizeType`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                // Here _id is inserted explicitly, so the value on the item is what the row gets.
                return "INSERT OR ABORT INTO `MyIxreTro` (`_id`,`_display_name`,`title`,`file_path`,`data_taken`,`specific_key`,`dpi`,`icon_id`,`inch_width`,`inch_height`,`mm_width`,`mm_height`,`pixel_width`,`pixel_height`,`title_res`,`proto_buffer_file_path`,`proto_buffer_save_type`,`result_save_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
