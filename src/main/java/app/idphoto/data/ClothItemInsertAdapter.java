package app.idphoto.data;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import dbadapters.StatementAdapter;

import gallery.util.MediaUtils;

import internal.Intrinsics;

import sqlite.SqlStatement;

/**
 * Binds a ClothItem to the 12 placeholders of createQuery. Indices 1 to 12 must stay aligned with
 * the column list.
 */
public final class ClothItemInsertAdapter extends StatementAdapter {
    public final ClothDao database;

    public ClothItemInsertAdapter(ClothDao clothDao) {
        this.database = clothDao;
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        ClothItem clothItem = (ClothItem) obj;
        Intrinsics.checkNotNullParameter(statement, "statement");
        // bindLong takes the value first and the index second, while bindText takes the index
        // first.
        statement.bindLong(clothItem.getClothId(), 1);
        ClothType clothType = clothItem.getClothType();
        this.database.getClass();
        // The type is stored as the text from clothTypeToString, and readers decode it with
        // stringToClothType, so the two must agree.
        statement.bindText(2, ClothDao.clothTypeToString(clothType));
        statement.bindText(3, clothItem.getClothName());
        statement.bindText(4, clothItem.getClothIcon());
        statement.bindText(5, clothItem.getClothImage());
        // Flags are stored as 1 or 0.
        statement.bindLong(clothItem.isAssetsIcon() ? 1L : 0L, 6);
        String strFormatRect = MediaUtils.formatRect(clothItem.getCollar());
        // A collar that formats to null is stored as SQL NULL. Readers reject a row whose collar
        // parses back to null.
        if (strFormatRect == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, strFormatRect);
        }
        statement.bindLong(clothItem.isVip() ? 1L : 0L, 8);
        statement.bindLong(clothItem.getDateAdded(), 9);
        statement.bindLong(clothItem.getDateModified(), 10);
        statement.bindLong(clothItem.getPriorityRank(), 11);
        statement.bindLong(clothItem.getStorageStatus(), 12);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a duplicate clothId fail the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `ClothItem` (`clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`collar`,`isVip`,`dateAdded`,`dateModified`,`priorityRank`,`storageStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
