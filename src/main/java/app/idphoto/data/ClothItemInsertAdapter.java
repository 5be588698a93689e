/*
 * Binds one ClothItem into the twelve placeholders of an INSERT into the ClothItem table, which
 * Room's EntityInsertAdapter runs once per entity. The cloth type is turned into text through
 * ClothDao, the collar Rect through RectConverter, and booleans become 1 or 0.
 */
package app.idphoto.data;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class ClothItemInsertAdapter extends EntityInsertAdapter {
    public final ClothDao database;

    public ClothItemInsertAdapter(ClothDao clothDao) {
        this.database = clothDao;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        ClothItem clothItem = (ClothItem) obj;
        Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, clothItem.getClothId());
        ClothType clothType = clothItem.getClothType();
        // The getClass call throws NullPointerException if the DAO is null, even though the string
        // conversion on the next line is static.
        this.database.getClass();
        statement.bindText(2, ClothDao.clothTypeToString(clothType));
        statement.bindText(3, clothItem.getClothName());
        statement.bindText(4, clothItem.getClothIcon());
        statement.bindText(5, clothItem.getClothImage());
        statement.bindLong(6, clothItem.isAssetsIcon() ? 1L : 0L);
        String strFormatRect = RectConverter.formatRect(clothItem.getCollar());
        // A collar that RectConverter formats to null is stored as SQL NULL rather than as text.
        if (strFormatRect == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, strFormatRect);
        }
        statement.bindLong(8, clothItem.isVip() ? 1L : 0L);
        statement.bindLong(9, clothItem.getDateAdded());
        statement.bindLong(10, clothItem.getDateModified());
        statement.bindLong(11, clothItem.getPriorityRank());
        statement.bindLong(12, clothItem.getStorageStatus());
    }

    @Override
    public final String createQuery() {
        // The column order here must match bind indices 1 to 12. OR ABORT makes a constraint
        // conflict fail this statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `ClothItem` (`clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`collar`,`isVip`,`dateAdded`,`dateModified`,`priorityRank`,`storageStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
