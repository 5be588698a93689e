/*
 * Handles dialog clicks by the type fixed at construction. Types 0, 1 and 2 do nothing, type 3
 * forwards the click to FeedbackActivity, and type 4 and any other type dismiss the dialog.
 */
package app.editor.ui;

import android.content.DialogInterface;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;

import java.util.List;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

final public class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int type;

    private final void ignoreClick(DialogInterface dialogInterface, int i) {
    }

    public DialogDismissClickListener(int i) {
        this.type = i;
    }

    @Override
    final public void onClick(DialogInterface dialogInterface, int i10) {
        int i = this.type;
        switch (i) {
            case 0:
                // Type 0 has no return of its own and falls through into the empty return of type
                // 2.
                List categories = EditorClothesSubFragment.categories;
            case 2:
                return;
            case 1:
                return;
            case 3:
                FeedbackActivity.onDialogButtonClick(dialogInterface, i10);
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            default:
                int stateIdle = GalleryVideoView.STATE_IDLE;
                // Only the default branch checks for a null dialog, returning without dismissing;
                // type 4 calls dismiss directly.
                if (dialogInterface == null) {
                    return;
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
