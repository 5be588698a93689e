/*
 * Applies a batch of ClothItem changes on a given connection. Target 0 passes the list to
 * ClothDao's deletion adapter; any other target passes it to the update adapter. Both paths return
 * Unit.
 */
package app.idphoto.data;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseWriteTask implements Function1 {
    public final int target;
    public final ClothDao dao;
    public final ArrayList items;

    public DatabaseWriteTask(ClothDao clothDao, ArrayList arrayList, int target) {
        this.target = target;
        this.dao = clothDao;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Any nonzero target, not only 1, takes the update path.
        if (this.target != 0) {
            Intrinsics.checkNotNullParameter(connection, "_connection");
            this.dao.updateAdapter.handleMultiple(connection, this.items);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(connection, "_connection");
        this.dao.deletionAdapter.handleMultiple(connection, this.items);
        return Unit.INSTANCE;
    }
}
