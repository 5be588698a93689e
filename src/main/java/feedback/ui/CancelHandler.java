package feedback.ui;

import app.backgrounds.tasks.ItemOptions;
import app.backgrounds.tasks.SegmentationViewModel;

import android.content.DialogInterface;
import android.graphics.Bitmap;

/**
 * Cancel listener of a dialog; kind picks how target is cast. Kind 0 means a PhotoEditorFragment
 * (its loading dialog); the promotion library's FeedbackActivity role is not the app's.
 */
public final class CancelHandler implements DialogInterface.OnCancelListener {
   public final int kind;
   public final Object target;

   public CancelHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      switch(this.kind) {
      case 0:
         PhotoEditorFragment fragment = (PhotoEditorFragment)this.target;
         ItemOptions task = fragment.uploadTask;
         // If no upload has been queued yet, there is nothing to cancel.
         if (task != null) {
            SegmentationViewModel viewModel = fragment.getViewModel();
            // Uses the same lock CacheBitmapContinuation holds when it adds the task, so the flag
            // and the pending entry change together.
            synchronized(viewModel.lock) {
               task.cancelled = true;
               Bitmap bitmap = (Bitmap)viewModel.pending.remove(task);
            }
         }
         break;
      }

   }
}
