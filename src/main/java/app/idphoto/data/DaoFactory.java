/*
 * Acts as a Kotlin no-argument function that builds a DAO over the held database: invoke makes a
 * new instance on each call, a SpecificPhotoDao when kind is 0 and a ClothDao for any other kind.
 */
package app.idphoto.data;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase_Impl;

public final class DaoFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final IDPhotoDatabase_Impl database;

    public DaoFactory(IDPhotoDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new SpecificPhotoDao(database);
            default:
                return new ClothDao(database);
        }
    }
}
