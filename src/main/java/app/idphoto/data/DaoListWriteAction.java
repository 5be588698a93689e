package app.idphoto.data;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DaoListWriteAction implements Function1 {
    public final ArrayList entities;
    // Selects which adapter of the DAO receives the entities
    public final int kind;
    public final SpecificPhotoDao dao;

    public DaoListWriteAction(SpecificPhotoDao specificPhotoDao, ArrayList arrayList, int i) {
        this.kind = i;
        this.dao = specificPhotoDao;
        this.entities = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind here is a delete: 0 categories, 1 papers, 2 items, and any other value
        // photos. Unlike DaoWriteAction, the list must be an ArrayList, and the argument a z1.a_2.
        int i = this.kind;
        z1.a_2 connection = (z1.a_2) obj;
        switch (i) {
            case 0:
                this.dao.deleteAllCategories.e(connection, this.entities);
                return Unit.INSTANCE;
            case 1:
                this.dao.deleteAllPapers.e(connection, this.entities);
                return Unit.INSTANCE;
            case 2:
                this.dao.deleteAllItems.e(connection, this.entities);
                return Unit.INSTANCE;
            default:
                this.dao.deleteAllPhotos.e(connection, this.entities);
                return Unit.INSTANCE;
        }
    }
}
