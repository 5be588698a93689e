package app.idphoto.data;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

/**
 * One class serves five statements. The kind picks both the SQL in b() and the cast in a(), so the
 * two switches must stay in step.
 */
public final class EntityWriteAdapter extends p1.c_2 {
    // 0: delete ClothItem, 1: delete MyIxreTro, 2: update IDPhotoSpecific,
    // 3: update SpecificCategory, 4: update PaperSpecific, otherwise: update MyIxreTro
    public final int kind;

    @Override
    public final void a(z1.c_2 statement, Object obj) {
        // Kind 1 and the default both cast to IDPhotoItem, and that bind checks kind again to tell
        // the delete from the update. Any kind above 4 is treated as the MyIxreTro update.
        switch (this.kind) {
            case 0:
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

    public EntityWriteAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String b() {
        // Placeholders are numbered from 1 in text order, and the last one is always the WHERE
        // key. For example, MyIxreTro has 18 SET columns, so its WHERE `_id` is position 19.
        int i = this.kind;
        if (i == 0) {
            return "DELETE FROM `ClothItem` WHERE `clothId` = ?";
        }
        if (i == 1) {
            return "DELETE FROM `MyIxreTro` WHERE `_id` = ?";
        }
        if (i == 2) {
            return "UPDATE OR ABORT `IDPhotoSpecific` SET `categoryKey` = ?,`inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`dpi` = ?,`backgroundColor` = ?,`requiredSizeType` = ?,`sizeType` = ?,`homeShow` = ?,`homeShowPosition` = ?,`categoryRes` = ?,`isHistory` = ?,`historyTime` = ?,`locale` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }
        if (i == 3) {
            return "UPDATE OR ABORT `SpecificCategory` SET `position` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }
        if (i == 4) {
            return "UPDATE OR ABORT `PaperSpecific` SET `inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`sizeType` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }
        return "UPDATE OR ABORT `MyIxreTro` SET `_id` = ?,`_display_name` = ?,`title` = ?,`file_path` = ?,`data_taken` = ?,`specific_key` = ?,`dpi` = ?,`icon_id` = ?,`inch_width` = ?,`inch_height` = ?,`mm_width` = ?,`mm_height` = ?,`pixel_width` = ?,`pixel_height` = ?,`title_res` = ?,`proto_buffer_file_path` = ?,`proto_buffer_save_type` = ?,`result_save_path` = ? WHERE `_id` = ?";
    }

    private void bind(z1.c_2 statement, IDPhotoItem iDPhotoItem) {
        // Kind 1 fills only the single `_id` placeholder of the delete. Every other kind fills all
        // 19 positions of the update.
        switch (this.kind) {
            case 1:
                // f takes the value first and the position second, while D and d take the position
                // first.
                statement.f(iDPhotoItem.mediaId, 1);
                return;
            default:
                statement.f(iDPhotoItem.mediaId, 1);
                String path = iDPhotoItem.path;
                // Each nullable string takes exactly one of two calls at the same position, never
                // both, so the position count stays at 19.
                if (path == null) {
                    statement.a(2);
                } else {
                    statement.D(2, path);
                }
                String name = iDPhotoItem.name;
                if (name == null) {
                    statement.a(3);
                } else {
                    statement.D(3, name);
                }
                String mimeType = iDPhotoItem.mimeType;
                if (mimeType == null) {
                    statement.a(4);
                } else {
                    statement.D(4, mimeType);
                }
                statement.f(iDPhotoItem.dateAdded, 5);
                String specificName = iDPhotoItem.specificName;
                if (specificName == null) {
                    statement.a(6);
                } else {
                    statement.D(6, specificName);
                }
                statement.f(iDPhotoItem.dpiX, 7);
                statement.f(iDPhotoItem.dpiY, 8);
                statement.d(9, iDPhotoItem.widthInch);
                statement.d(10, iDPhotoItem.heightInch);
                statement.d(11, iDPhotoItem.widthMm);
                statement.d(12, iDPhotoItem.heightMm);
                statement.f(iDPhotoItem.widthPx, 13);
                statement.f(iDPhotoItem.heightPx, 14);
                statement.f(iDPhotoItem.bitDepth, 15);
                String spec = iDPhotoItem.spec;
                if (spec == null) {
                    statement.a(16);
                } else {
                    statement.D(16, spec);
                }
                statement.f(iDPhotoItem.sourceType, 17);
                String thumbnailPath = iDPhotoItem.thumbnailPath;
                if (thumbnailPath == null) {
                    statement.a(18);
                } else {
                    statement.D(18, thumbnailPath);
                }
                // mediaId is repeated as the WHERE value, so the row is matched by its current id
                // and `_id` is written back unchanged.
                statement.f(iDPhotoItem.mediaId, 19);
                return;
        }
    }

    private void bind(z1.c_2 statement, ClothItem clothItem) {
        statement.f(clothItem.getClothId(), 1);
    }

    private void bind(z1.c_2 statement, SpecificPaper specificPaper) {
        statement.d(1, specificPaper.inchWidth);
        statement.d(2, specificPaper.inchHeight);
        statement.d(3, specificPaper.mmWidth);
        statement.d(4, specificPaper.mmHeight);
        statement.f(specificPaper.sizeFlags, 5);
        // key has no null branch. It fills both the new `key` at 6 and the WHERE match at 10, so
        // this update never changes a paper's key.
        String key = specificPaper.key;
        statement.D(6, key);
        String title = specificPaper.title;
        if (title == null) {
            statement.a(7);
        } else {
            statement.D(7, title);
        }
        statement.f(specificPaper.titleRes, 8);
        statement.f(specificPaper.iconRes, 9);
        statement.D(10, key);
    }

    private void bind(z1.c_2 statement, SpecificCategory specificCategory) {
        statement.f(specificCategory.displayOrder, 1);
        // As with papers, the same key fills the SET position and the WHERE position, so a
        // category keeps its key.
        String key = specificCategory.key;
        statement.D(2, key);
        String title = specificCategory.title;
        if (title == null) {
            statement.a(3);
        } else {
            statement.D(3, title);
        }
        statement.f(specificCategory.titleRes, 4);
        statement.f(specificCategory.iconRes, 5);
        statement.D(6, key);
    }

    private void bind(z1.c_2 statement, SpecificIDPhoto specificIDPhoto) {
        String categoryKey = specificIDPhoto.categoryKey;
        if (categoryKey == null) {
            statement.a(1);
        } else {
            statement.D(1, categoryKey);
        }
        statement.d(2, specificIDPhoto.inchWidth);
        statement.d(3, specificIDPhoto.inchHeight);
        statement.d(4, specificIDPhoto.mmWidth);
        statement.d(5, specificIDPhoto.mmHeight);
        statement.f(specificIDPhoto.pixelWidth, 6);
        statement.f(specificIDPhoto.pixelHeight, 7);
        statement.f(specificIDPhoto.dpi, 8);
        statement.f(specificIDPhoto.backgroundColor, 9);
        statement.f(specificIDPhoto.requiredSizeType, 10);
        statement.f(specificIDPhoto.sizeFlags, 11);
        // Booleans are stored as 1 or 0.
        statement.f(specificIDPhoto.homeShow ? 1L : 0L, 12);
        statement.f(specificIDPhoto.homeShowPosition, 13);
        statement.f(specificIDPhoto.categoryRes, 14);
        statement.f(specificIDPhoto.isHistory ? 1L : 0L, 15);
        statement.f(specificIDPhoto.historyTime, 16);
        String locale = specificIDPhoto.locale;
        if (locale == null) {
            statement.a(17);
        } else {
            statement.D(17, locale);
        }
        // key fills 18 and the WHERE at 22. Locale and title may be null, but key takes no null
        // branch.
        String key = specificIDPhoto.key;
        statement.D(18, key);
        String title = specificIDPhoto.title;
        if (title == null) {
            statement.a(19);
        } else {
            statement.D(19, title);
        }
        statement.f(specificIDPhoto.titleRes, 20);
        statement.f(specificIDPhoto.iconRes, 21);
        statement.D(22, key);
    }
}
