package app.idphoto.data;

import androidx.sqlite.SQLiteConnection;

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
        // photos. Unlike DaoWriteAction, the list must be an ArrayList, and the argument a SQLiteConnection.
        int i = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                this.dao.categoryWriteAdapter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
            case 1:
                this.dao.paperWriteAdapter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
            case 2:
                this.dao.itemWriteAdapter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
            default:
                this.dao.photoWriteAdapter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
        }
    }
}
