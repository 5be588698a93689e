package app.idphoto.callbacks;

import android.view.View;

import androidx.lifecycle.j0_2;
import app.backgrounds.tasks.EditorViewModel;
import app.backgrounds.tasks.ResetJob;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

/**
 * Click listener for the editor fragment's buttons, chosen by kind.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final int kind;
    public final IDPhotoEditorFragment fragment;

    public EditorClickListener(IDPhotoEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes back through backHelper and does nothing if it is null. Kind 1 opens the
        // upgrade page.
        switch (kind) {
            case 0:
                i1.w backHelper = fragment.backHelper;
                if (backHelper != null) {
                    backHelper.c();
                    return;
                }
                return;
            case 1:
                fragment.onUpgradeClicked();
                return;
            default:
                // Any other kind starts a ResetJob in the view model's scope.
                EditorViewModel vm = fragment.getEditorViewModel();
                va.w.r(j0_2.h(vm), null, null, new ResetJob(vm, null), 3);
                return;
        }
    }
}
