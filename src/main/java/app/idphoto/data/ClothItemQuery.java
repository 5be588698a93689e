package app.idphoto.data;

import android.graphics.Rect;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import functions.BooleanCallback;

import gallery.util.MediaUtils;

import internal.Intrinsics;

import queryutils.ResultHelper;

import sqlite.SqlConnection;
import sqlite.SqlStatement;

/**
 * Reads at most one cloth by id and returns null when no row matches.
 */
public final class ClothItemQuery implements BooleanCallback {
    public final int clothId;

    public ClothItemQuery(int clothId, ClothDao clothDao) {
        this.clothId = clothId;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlConnection connection = (SqlConnection) obj;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SqlStatement statement = connection.prepare("SELECT * FROM ClothItem WHERE clothId = ?");
        long id = this.clothId;
        try {
            // bindLong takes the value first and the index second, the reverse of bindText.
            statement.bindLong(id, 1);
            int clothIdIndex = ResultHelper.getColumnIndex(statement, "clothId");
            int clothTypeIndex = ResultHelper.getColumnIndex(statement, "clothType");
            int clothNameIndex = ResultHelper.getColumnIndex(statement, "clothName");
            int clothIconIndex = ResultHelper.getColumnIndex(statement, "clothIcon");
            int clothImageIndex = ResultHelper.getColumnIndex(statement, "clothImage");
            int assetsIconIndex = ResultHelper.getColumnIndex(statement, "isAssetsIcon");
            int collarIndex = ResultHelper.getColumnIndex(statement, "collar");
            int vipIndex = ResultHelper.getColumnIndex(statement, "isVip");
            int dateAddedIndex = ResultHelper.getColumnIndex(statement, "dateAdded");
            int dateModifiedIndex = ResultHelper.getColumnIndex(statement, "dateModified");
            int priorityRankIndex = ResultHelper.getColumnIndex(statement, "priorityRank");
            int storageStatusIndex = ResultHelper.getColumnIndex(statement, "storageStatus");
            ClothItem clothItem = null;
            // Only the first row is read, and any further rows are ignored.
            if (statement.step()) {
                int itemClothId = (int) statement.getLong(clothIdIndex);
                String string = statement.getText(clothTypeIndex);
                ClothType clothType = ClothDao.stringToClothType(string);
                String clothName = statement.getText(clothNameIndex);
                String clothIcon = statement.getText(clothIconIndex);
                String clothImage = statement.getText(clothImageIndex);
                boolean assetsIcon = (int) statement.getLong(assetsIconIndex) != 0;
                // A NULL collar is passed to parseRect as null. If no Rect comes back, the lookup
                // throws instead of returning an item without a collar.
                if (statement.isNull(collarIndex)) {
                    string = null;
                } else {
                    string = statement.getText(collarIndex);
                }
                Rect rectParseRect = MediaUtils.parseRect(string);
                if (rectParseRect == null) {
                    throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
                }
                boolean vip = (int) statement.getLong(vipIndex) != 0;
                long dateAdded = statement.getLong(dateAddedIndex);
                long dateModified = statement.getLong(dateModifiedIndex);
                int priorityRank = (int) statement.getLong(priorityRankIndex);
                ClothItem clothItem2 = new ClothItem(itemClothId, clothType, clothName, clothIcon, clothImage, assetsIcon, rectParseRect, vip, dateAdded, dateModified, priorityRank);
                // storageStatus is not a constructor argument, so it is set after construction.
                clothItem2.setStorageStatus((int) statement.getLong(storageStatusIndex));
                clothItem = clothItem2;
            }
            return clothItem;
        } finally {
            // Runs on every path, including the null return and exceptions.
            statement.close();
        }
    }
}
