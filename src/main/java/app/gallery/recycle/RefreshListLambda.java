/*
 * Rebuilds the recycler's items from the stored video records. It copies the database's video
 * items into a new list, filters that list through collectTrashed, and sets the result on
 * trashSync.recycler.
 */
package app.gallery.recycle;

import trash.TrashSync;

import java.util.ArrayList;
import java.util.List;

public final class RefreshListLambda extends T8.j_2 implements b9.c_2 {

    public final MediaRepository repository;

    public RefreshListLambda(MediaRepository repository, R8.c_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object value) {
        return new RefreshListLambda(repository, continuation);
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        return ((RefreshListLambda) this.q((R8.c_2) continuation, (va.u_2) scope)).s(N8.o_2.a);
    }

    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        TrashSync trashSync = repository.trashSync;
        ArrayList items = new ArrayList<>();
        items.addAll(trashSync.database.getVideoItems());

        List trashed = trashSync.collectTrashed(items);
        // The cast requires collectTrashed to return an ArrayList; any other List type throws
        // ClassCastException here.
        trashSync.recycler.setItems((ArrayList) trashed);
        return N8.o_2.a;
    }
}
