/*
 * Passes the list held in listRef.X to the repository's trashSync.collectTrashed and returns that
 * call's result as this step's value. k makes a fresh copy via q and runs s at once.
 */
package app.gallery.recycle;

import java.util.List;

public final class ProcessListLambda extends T8.j_2 implements b9.c_2 {

   public final MediaRepository repository;
   public final c9.q_2 listRef;

   public ProcessListLambda(MediaRepository repository, R8.c_2 continuation, c9.q_2 listRef) {
      super(2, continuation);
      this.repository = repository;
      this.listRef = listRef;
   }

   @Override
   public final R8.c_2 q(R8.c_2 continuation, Object value) {
      return new ProcessListLambda(repository, continuation, listRef);
   }

   @Override
   public final Object k(Object scope, Object continuation) {
      return ((ProcessListLambda) this.q((R8.c_2) continuation, (va.u_2) scope)).s(N8.o_2.a);
   }

   @Override
   public final Object s(Object result) {
      N1.v_2.t(result);
      // The copy made by q shares the same listRef object, so it reads whatever X holds at the
      // moment s runs.
      return repository.trashSync.collectTrashed((List) listRef.X);
   }
}
