package app.idphoto.data;

import androidx.sqlite.SQLiteConnection;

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
        // SQLiteConnection.
        int i = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                this.dao.categoryInsertAdapter.insert(connection, this.entities);
                return Unit.INSTANCE;
            case 1:
                this.dao.photoInsertAdapter.insert(connection, this.entities);
                return Unit.INSTANCE;
            case 2:
                this.dao.historyWriteAdapter.handleMultiple(connection, this.entities);
                return Unit.INSTANCE;
            default:
                this.dao.paperInsertAdapter.insert(connection, this.entities);
                return Unit.INSTANCE;
        }
    }
}
