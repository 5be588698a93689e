/*
 * Fills in dimensions for the list stored in listRef.X using the repository's albumLoader, then
 * returns that same list as this step's value. k makes a fresh instance via q and runs s
 * immediately.
 */
package app.gallery.recycle;

import app.gallery.ImageSizeFixer;

import java.util.List;

public final class LoadListLambda extends T8.j_2 implements b9.c_2 {

   public final MediaRepository repository;
   public final c9.q_2 listRef;

   public LoadListLambda(MediaRepository repository, R8.c_2 continuation, c9.q_2 listRef) {
      super(2, continuation);
      this.repository = repository;
      this.listRef = listRef;
   }

   @Override
   public final R8.c_2 q(R8.c_2 continuation, Object value) {
      return new LoadListLambda(repository, continuation, listRef);
   }

   @Override
   public final Object k(Object scope, Object continuation) {
      return ((LoadListLambda) this.q((R8.c_2) continuation, (va.u_2) scope)).s(N8.o_2.a);
   }

   @Override
   public final Object s(Object result) {
      N1.v_2.t(result);
      ImageSizeFixer albumLoader = repository.albumLoader;
      // The cast throws ClassCastException if X holds something other than a List.
      List data = (List) listRef.X;
      albumLoader.fillDimensions(data);
      return data;
   }
}
