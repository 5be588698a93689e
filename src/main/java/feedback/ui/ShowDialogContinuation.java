/*
 * Coroutine step that resets and reshows the fragment's progress dialog. When a dialog exists, it
 * is cancelled if showing and its animation stopped if running; then the footer is hidden, the
 * icon's selected and activated states are cleared, the title is set from a string resource and
 * the container is made visible before show is called. invoke runs a fresh copy at once through
 * create.
 */
package feedback.ui;

import android.view.View;
import dialogs.DialogHelper;

import kotlin.ResultKt;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;

public final class ShowDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PhotoEditorFragment owner;

   public ShowDialogContinuation(PhotoEditorFragment owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Object created = this.create(scope, (Continuation)continuation);
      ((ShowDialogContinuation)created).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ShowDialogContinuation(this.owner, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      DialogHelper holder = this.owner.progressDialog;
      if (holder != null) {
         Dialog dialog = holder.dialog;
         // A helper whose dialog has not been built ends the step with nothing changed.
         if (dialog == null) {
            return Unit.INSTANCE;
         }

         // Cancelling first means show starts from a closed dialog, so one already on screen is
         // reset rather than left as it was.
         if (dialog.isShowing()) {
            dialog.cancel();
         }

         LottieAnimationView animationView = holder.lottie;
         // The null check covers a helper that has no animation view.
         if (animationView != null && animationView.isAnimating()) {
            holder.lottie.cancelAnimation();
         }

         holder.footer.setVisibility(View.GONE);
         holder.icon.setSelected(false);
         holder.icon.setActivated(false);
         holder.title.setText(2131951987);
         holder.container.setVisibility(View.VISIBLE);
         dialog.show();
      }

      return Unit.INSTANCE;
   }
}
