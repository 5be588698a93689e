package feedback.ui;

import app.backgrounds.tasks.ItemOptions;
import app.backgrounds.tasks.SegmentationViewModel;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

/**
 * One listener for two dialogs; kind picks how target is cast. Kind 0 means a PhotoEditorFragment,
 * and any other value means a FeedbackActivity.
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
            SegmentationViewModel viewModel = (SegmentationViewModel)fragment.viewModel.getValue();
            // Uses the same lock CacheBitmapContinuation holds when it adds the task, so the flag
            // and the pending entry change together.
            synchronized(viewModel.lock) {
               task.cancelled = true;
               Bitmap bitmap = (Bitmap)viewModel.pending.remove(task);
            }
         }
         break;
      default:
         FeedbackActivity.handleDialogCancel((FeedbackActivity)this.target, dialog);
      }

   }
}
