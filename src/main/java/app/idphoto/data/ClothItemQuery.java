/*
 * Looks up one ClothItem by id, as a function that a Room-style runner calls with an open
 * SQLiteConnection. It binds the id into a prepared SELECT and reads back at most the first row,
 * using the same ClothDao and RectConverter text conversions that the insert side uses. It returns
 * null when no row matches.
 */
package app.idphoto.data;

import android.graphics.Rect;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClothItemQuery implements Function1 {
    public final int clothId;

    public ClothItemQuery(int clothId, ClothDao clothDao) {
        this.clothId = clothId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // The statement must be closed after use, which the finally block below always does.
        SQLiteStatement statement = connection.prepare("SELECT * FROM ClothItem WHERE clothId = ?");
        long id = this.clothId;
        try {
            statement.bindLong(1, id);
            // Columns are located by name, so the lookup does not depend on the column order that
            // SELECT * returns.
            int clothIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothId");
            int clothTypeIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothType");
            int clothNameIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothName");
            int clothIconIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothIcon");
            int clothImageIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothImage");
            int assetsIconIndex = SQLiteStatementUtil.getColumnIndex(statement, "isAssetsIcon");
            int collarIndex = SQLiteStatementUtil.getColumnIndex(statement, "collar");
            int vipIndex = SQLiteStatementUtil.getColumnIndex(statement, "isVip");
            int dateAddedIndex = SQLiteStatementUtil.getColumnIndex(statement, "dateAdded");
            int dateModifiedIndex = SQLiteStatementUtil.getColumnIndex(statement, "dateModified");
            int priorityRankIndex = SQLiteStatementUtil.getColumnIndex(statement, "priorityRank");
            int storageStatusIndex = SQLiteStatementUtil.getColumnIndex(statement, "storageStatus");
            // This stays null when step finds no row, so an unknown id yields null rather than an
            // exception.
            ClothItem clothItem = null;
            // Only one step is taken, so any further matching rows are ignored.
            if (statement.step()) {
                // Integer columns come back as long and are narrowed to int, so a stored value
                // beyond the int range would wrap.
                int itemClothId = (int) statement.getLong(clothIdIndex);
                String string = statement.getText(clothTypeIndex);
                ClothType clothType = ClothDao.stringToClothType(string);
                String clothName = statement.getText(clothNameIndex);
                String clothIcon = statement.getText(clothIconIndex);
                String clothImage = statement.getText(clothImageIndex);
                // Any nonzero stored value reads as true; for example, both 1 and 2 give true.
                boolean assetsIcon = (int) statement.getLong(assetsIconIndex) != 0;
                // The string variable is reused for the collar: a SQL NULL passes null to
                // RectConverter.
                if (statement.isNull(collarIndex)) {
                    string = null;
                } else {
                    string = statement.getText(collarIndex);
                }
                Rect rectParseRect = RectConverter.parseRect(string);
                // If RectConverter gives back null, the whole lookup fails with
                // IllegalStateException instead of returning an item without a collar.
                if (rectParseRect == null) {
                    throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
                }
                boolean vip = (int) statement.getLong(vipIndex) != 0;
                long dateAdded = statement.getLong(dateAddedIndex);
                long dateModified = statement.getLong(dateModifiedIndex);
                int priorityRank = (int) statement.getLong(priorityRankIndex);
                ClothItem clothItem2 = new ClothItem(itemClothId, clothType, clothName, clothIcon, clothImage, assetsIcon, rectParseRect, vip, dateAdded, dateModified, priorityRank);
                // The storage status is not a constructor argument, so it is applied after the
                // item is built.
                clothItem2.setStorageStatus((int) statement.getLong(storageStatusIndex));
                clothItem = clothItem2;
            }
            return clothItem;
        } finally {
            statement.close();
        }
    }
}
