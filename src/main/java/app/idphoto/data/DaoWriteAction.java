package app.idphoto.data;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DaoWriteAction implements Function1 {
    public final List entities;
    // Selects which adapter of the DAO receives the entities
    public final int kind;
    public final SpecificPhotoDao dao;

    public DaoWriteAction(SpecificPhotoDao specificPhotoDao, List list, int i) {
        this.kind = i;
        this.dao = specificPhotoDao;
        this.entities = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 goes to categoryInsert, 1 to photoInsert, 2 to deleteAllSpecifics, and any other
        // value to paperInsert, so an unknown kind is never rejected. The argument must be a
        // z1.a_2.
        int i = this.kind;
        z1.a_2 connection = (z1.a_2) obj;
        switch (i) {
            case 0:
                this.dao.categoryInsert.f(connection, this.entities);
                return Unit.INSTANCE;
            case 1:
                this.dao.photoInsert.f(connection, this.entities);
                return Unit.INSTANCE;
            case 2:
                this.dao.deleteAllSpecifics.e(connection, this.entities);
                return Unit.INSTANCE;
            default:
                this.dao.paperInsert.f(connection, this.entities);
                return Unit.INSTANCE;
        }
    }
}
