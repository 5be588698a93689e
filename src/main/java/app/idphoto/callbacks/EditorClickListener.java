package app.idphoto.callbacks;

import android.view.View;

import androidx.navigation.NavController;
import app.backgrounds.tasks.EditorJobs;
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
        // Kind 0 goes back through the navigation controller and does nothing if it is null. Kind 1
        // opens the upgrade page.
        switch (kind) {
            case 0:
                NavController backHelper = fragment.getNavController();
                if (backHelper != null) {
                    backHelper.navigateUp();
                    return;
                }
                return;
            case 1:
                fragment.onUpgradeClicked();
                return;
            default:
                // Any other kind starts a ResetJob in the view model's scope.
                EditorViewModel vm = fragment.getEditorViewModel();
                EditorJobs.launch(vm, new ResetJob(vm));
                return;
        }
    }
}
