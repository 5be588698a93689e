package app.idphoto.data;

import java.util.ArrayList;

import base.Unit;

import functions.BooleanCallback;

import internal.Intrinsics;

import sqlite.SqlConnection;

/**
 * A target of 0 deletes the items through the deletion adapter. Any other value updates them. The
 * whole list is passed in a single call.
 */
public final class DatabaseWriteTask implements BooleanCallback {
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
        SqlConnection connection = (SqlConnection) obj;
        if (this.target != 0) {
            Intrinsics.checkNotNullParameter(connection, "_connection");
            this.dao.updateAdapter.handleAll(connection, this.items);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(connection, "_connection");
        this.dao.deletionAdapter.handleAll(connection, this.items);
        return Unit.INSTANCE;
    }
}
