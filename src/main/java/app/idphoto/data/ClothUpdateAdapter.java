package app.idphoto.data;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import app.clothes.ClothType;
import gallery.util.MediaUtils;

public final class ClothUpdateAdapter extends p1.c_2 {
    public final ClothDao dao;

    public ClothUpdateAdapter(ClothDao clothDao) {
        this.dao = clothDao;
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `ClothItem` SET `clothId` = ?,`clothType` = ?,`clothName` = ?,`clothIcon` = ?,`clothImage` = ?,`isAssetsIcon` = ?,`collar` = ?,`isVip` = ?,`dateAdded` = ?,`dateModified` = ?,`priorityRank` = ?,`storageStatus` = ? WHERE `clothId` = ?";
    }

    @Override
    public final void a(z1.c_2 statement, Object obj) {
        // There are 13 placeholders: 12 SET columns plus the WHERE `clothId`. clothId fills both 1
        // and 13, so the id never changes here.
        ClothItem clothItem = (ClothItem) obj;
        statement.f(clothItem.getClothId(), 1);
        ClothType clothType = clothItem.getClothType();
        // The type is stored by its name, which stringToClothType must accept when reading it
        // back.
        statement.D(2, ClothDao.clothTypeToString(clothType));
        statement.D(3, clothItem.getClothName());
        statement.D(4, clothItem.getClothIcon());
        statement.D(5, clothItem.getClothImage());
        statement.f(clothItem.isAssetsIcon() ? 1L : 0L, 6);
        // The collar is the one string column with a null branch. A null format result takes the
        // separate call at 7.
        String formatRect = MediaUtils.formatRect(clothItem.getCollar());
        if (formatRect == null) {
            statement.a(7);
        } else {
            statement.D(7, formatRect);
        }
        statement.f(clothItem.isVip() ? 1L : 0L, 8);
        statement.f(clothItem.getDateAdded(), 9);
        statement.f(clothItem.getDateModified(), 10);
        statement.f(clothItem.getPriorityRank(), 11);
        statement.f(clothItem.getStorageStatus(), 12);
        statement.f(clothItem.getClothId(), 13);
    }
}
