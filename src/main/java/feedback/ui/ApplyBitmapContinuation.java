/*
 * Coroutine step that closes the fragment's progress loader and then hands the segmentation
 * bitmaps, bounds and rotation matrix back to the fragment. invoke builds a fresh instance bound
 * to the given continuation through create and runs its body at once with Unit, so the body runs
 * on the calling thread with no suspension point. The captured fields are copied unchanged into
 * each new instance, so every copy delivers the same values.
 */
package feedback.ui;

import dialogs.DialogHelper;

import kotlin.ResultKt;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class ApplyBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Bitmap bitmap;
   public final Rect bounds;
   public final Bitmap outputBitmap;
   public final float[] rotationMatrix;
   public final PhotoEditorFragment owner;

   public ApplyBitmapContinuation(PhotoEditorFragment owner, Bitmap bitmap, Bitmap outputBitmap, Rect bounds, float[] rotationMatrix, Continuation continuation) {
      super(2, continuation);
      this.owner = owner;
      this.bitmap = bitmap;
      this.outputBitmap = outputBitmap;
      this.bounds = bounds;
      this.rotationMatrix = rotationMatrix;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Object created = this.create(scope, (Continuation)continuation);
      ((ApplyBitmapContinuation)created).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      PhotoEditorFragment owner = this.owner;
      Bitmap bitmap = this.bitmap;
      Bitmap outputBitmap = this.outputBitmap;
      Rect bounds = this.bounds;
      float[] rotationMatrix = this.rotationMatrix;
      return new ApplyBitmapContinuation(owner, bitmap, outputBitmap, bounds, rotationMatrix, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown here, so a failed earlier step stops before the
      // dialog or the fragment is touched.
      ResultKt.throwOnFailure(result);
      // A fragment without a progress dialog skips only the dismissal; the result is still
      // delivered below.
      DialogHelper holder = this.owner.progressDialog;
      if (holder != null) {
         holder.dismissLoader();
      }

      PhotoEditorFragment owner = this.owner;
      Bitmap bitmap = this.bitmap;
      Bitmap outputBitmap = this.outputBitmap;
      Rect bounds = this.bounds;
      float[] rotationMatrix = this.rotationMatrix;
      // Delivery comes after the dismissal, so the loader is already closed when
      // onSegmentationResult runs.
      owner.onSegmentationResult(bitmap, outputBitmap, bounds, rotationMatrix);
      return Unit.INSTANCE;
   }
}
