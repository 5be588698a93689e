/*
 * Queues a bitmap for segmentation on the fragment's view model and records the queued task on the
 * fragment. The body clears the loader, creates a task keyed by a fresh id, stores the bitmap in
 * the view model's pending map under its lock, then posts the task with a lifecycle-bound listener
 * callback to the view model's handler. The task kept in uploadTask is the one the dialog's cancel
 * listener later marks cancelled and removes from pending. invoke runs a fresh copy at once
 * through create.
 */
package feedback.ui;

import app.segment.SegmentListener;
import app.backgrounds.tasks.BitmapBundle;
import app.backgrounds.tasks.ItemOptions;
import app.backgrounds.tasks.SegmentationViewModel;
import dialogs.ProgressHolder;

import callbacks.ListenerCallback;

import results.ResultHelper;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import coroutines.SuspendBlock;

import functions.CoroutineFunction;

import kotlin.jvm.internal.Intrinsics;

import ids.IdGenerator;

import android.graphics.Bitmap;
import android.os.Message;

import androidx.lifecycle.F_2;

public final class CacheBitmapContinuation extends SuspendBlock implements CoroutineFunction {
   public final Bitmap bitmap;
   public final PhotoEditorFragment owner;

   public CacheBitmapContinuation(PhotoEditorFragment owner, Bitmap bitmap, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
      this.bitmap = bitmap;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Object created = this.create((Continuation)continuation, (CoroutineScope)scope);
      ((CacheBitmapContinuation)created).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      PhotoEditorFragment owner = this.owner;
      Bitmap bitmap = this.bitmap;
      return new CacheBitmapContinuation(owner, bitmap, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultHelper.throwOnFailure(result);
      ProgressHolder holder = this.owner.progressDialog;
      if (holder != null) {
         holder.clearLoader();
      }

      SegmentationViewModel viewModel = (SegmentationViewModel)this.owner.getViewModel();
      Bitmap image = this.bitmap;
      SegmentListener listener = this.owner.uiListener;
      F_2 lifecycle = this.owner.N0;
      // These checks fail before any task is created or queued, so a null lifecycle, image or
      // listener leaves pending unchanged.
      Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
      Intrinsics.checkNotNullParameter(image, "image");
      Intrinsics.checkNotNullParameter(listener, "listener");
      ItemOptions task = new ItemOptions(IdGenerator.next().toString());
      PhotoEditorFragment owner = this.owner;
      // The put is made under the same lock the cancel path holds while removing the entry, so the
      // two never change the map at the same time.
      synchronized(viewModel.lock) {
         viewModel.pending.put(task, image);
      }

      ListenerCallback callback = new ListenerCallback(lifecycle, listener);
      // The message carries what 2 and the bundle as its object; sendMessage only queues it, so
      // handling happens later on the handler's thread, not within this call.
      Message message = viewModel.handler.obtainMessage(2, new BitmapBundle(task, callback));
      Intrinsics.checkNotNullExpressionValue(message, "obtainMessage(...)");
      viewModel.handler.sendMessage(message);
      // uploadTask is overwritten on each run, so it always points at the newest task and an older
      // one is no longer reachable from the fragment.
      owner.uploadTask = task;
      return Unit.INSTANCE;
   }
}
