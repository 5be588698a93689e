/*
 * Writes a whole ClothItem back to its row through an UPDATE OR ABORT matched on clothId, serving
 * ClothDao.updateCloth. createQuery supplies 13 placeholders, and bind fills them in order,
 * turning the enum, the booleans and the collar rect into storable values.
 */
package app.idphoto.data;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import app.clothes.ClothType;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class ClothUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    public final ClothDao dao;

    public ClothUpdateAdapter(ClothDao clothDao) {
        this.dao = clothDao;
    }

    @Override
    public final String createQuery() {
        // The clothId placeholder appears twice, once as a SET value and once as the WHERE key. If
        // no row has that id, the update matches nothing.
        return "UPDATE OR ABORT `ClothItem` SET `clothId` = ?,`clothType` = ?,`clothName` = ?,`clothIcon` = ?,`clothImage` = ?,`isAssetsIcon` = ?,`collar` = ?,`isVip` = ?,`dateAdded` = ?,`dateModified` = ?,`priorityRank` = ?,`storageStatus` = ? WHERE `clothId` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        ClothItem clothItem = (ClothItem) obj;
        statement.bindLong(1, clothItem.getClothId());
        ClothType clothType = clothItem.getClothType();
        // Stored as the constant's name; for example KIDS is written as "KIDS".
        statement.bindText(2, ClothDao.clothTypeToString(clothType));
        statement.bindText(3, clothItem.getClothName());
        statement.bindText(4, clothItem.getClothIcon());
        statement.bindText(5, clothItem.getClothImage());
        // Booleans are stored as 1 or 0, and the same applies to isVip at position 8.
        statement.bindLong(6, clothItem.isAssetsIcon() ? 1L : 0L);
        // A null result from formatRect is stored as SQL NULL rather than as text.
        String formatRect = RectConverter.formatRect(clothItem.getCollar());
        if (formatRect == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, formatRect);
        }
        statement.bindLong(8, clothItem.isVip() ? 1L : 0L);
        statement.bindLong(9, clothItem.getDateAdded());
        statement.bindLong(10, clothItem.getDateModified());
        statement.bindLong(11, clothItem.getPriorityRank());
        statement.bindLong(12, clothItem.getStorageStatus());
        // Position 13 is the WHERE key and repeats position 1, so the item's own id picks the row
        // it overwrites.
        statement.bindLong(13, clothItem.getClothId());
    }
}
