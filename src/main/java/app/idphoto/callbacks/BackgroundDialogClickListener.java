/*
 * When a dialog button is clicked, hands the stored Context2 to onEditorReady on the target
 * fragment.
 */
package app.idphoto.callbacks;

import android.content.DialogInterface;

import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import editor.Context2;
import feedback.ui.BaseEditorFragment;

public final class BackgroundDialogClickListener implements DialogInterface.OnClickListener {
    public final int changeBgIDPhoto;
    public final BaseEditorFragment target;
    public final Context2 item;

    /**
     * target must be an AnnotationFragment when i is 0 and a ChangeBackgroundFragment otherwise; a
     * mismatch throws ClassCastException on click.
     */
    public BackgroundDialogClickListener(BaseEditorFragment baseEditorFragment, Context2 context2, int i) {
        this.changeBgIDPhoto = i;
        this.target = baseEditorFragment;
        this.item = context2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is not read, so every button of the dialog has the same effect.
        switch (changeBgIDPhoto) {
            case 0: {
                Context2 context2 = this.item;
                ((AnnotationFragment) target).onEditorReady(context2);
                break;
            }
            default: {
                Context2 context2 = this.item;
                ((ChangeBackgroundFragment) target).onEditorReady(context2);
            }
        }
    }
}
