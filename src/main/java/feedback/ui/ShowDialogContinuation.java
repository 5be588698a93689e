package feedback.ui;

import dialogs.ProgressHolder;

import results.ResultHelper;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import coroutines.SuspendBlock;

import functions.CoroutineFunction;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Puts the progress dialog back into its loading look and shows it again.
 */
public final class ShowDialogContinuation extends SuspendBlock implements CoroutineFunction {
   public final PhotoEditorFragment owner;

   public ShowDialogContinuation(PhotoEditorFragment owner, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Object created = this.create((Continuation)continuation, (CoroutineScope)scope);
      ((ShowDialogContinuation)created).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      return new ShowDialogContinuation(this.owner, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultHelper.throwOnFailure(result);
      ProgressHolder holder = this.owner.progressDialog;
      if (holder != null) {
         Dialog dialog = holder.dialog;
         // Without a Dialog there is nothing to show, so the view reset below is skipped as well.
         if (dialog == null) {
            return Unit.INSTANCE;
         }

         // Closed first so show() below always starts from a dialog that is not showing.
         if (dialog.isShowing()) {
            dialog.cancel();
         }

         LottieAnimationView animationView = holder.animationView;
         if (animationView != null && animationView.g0.i()) {
            holder.animationView.e();
         }

         // 8 is View.GONE and 0 is View.VISIBLE. The check view loses both selected and activated
         // state.
         holder.progressView.setVisibility(8);
         holder.checkView.setSelected(false);
         holder.checkView.setActivated(false);
         holder.messageView.setText(2131951987);
         holder.contentView.setVisibility(0);
         dialog.show();
      }

      return Unit.INSTANCE;
   }
}
