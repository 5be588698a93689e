/*
 * Coroutine step whose only work is to clear the fragment's progress loader. invoke builds a new
 * instance bound to the given continuation through create and runs its body at once with Unit. A
 * failed incoming result is rethrown before the loader is touched, and a null progressDialog makes
 * the body do nothing but return Unit.
 */
package feedback.ui;

import dialogs.ProgressHolder;

import results.ResultHelper;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import coroutines.SuspendBlock;

import functions.CoroutineFunction;

public final class ClearLoaderContinuation extends SuspendBlock implements CoroutineFunction {
   public final PhotoEditorFragment owner;

   public ClearLoaderContinuation(PhotoEditorFragment owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Object created = this.create((Continuation)continuation, (CoroutineScope)scope);
      ((ClearLoaderContinuation)created).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      return new ClearLoaderContinuation(this.owner, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultHelper.throwOnFailure(result);
      ProgressHolder holder = this.owner.progressDialog;
      if (holder != null) {
         holder.clearLoader();
      }

      return Unit.INSTANCE;
   }
}
