package app.editor.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.backgrounds.tasks.EditorJobs;
import app.backgrounds.tasks.EditorViewModel;
import app.backgrounds.tasks.EditorViewModelJob;

/**
 * The eraser panel's close button and back press (BorderEraseFragment; the roles of kind 10 of
 * photos.id.ui.ClickHandler and kind 1 of app.photo.ui.BackPressHandler): the panel closes.
 */
public final class EraserCloseCallback extends OnBackPressedCallback implements View.OnClickListener {
    public final BorderEraseFragment fragment;

    public EraserCloseCallback(BorderEraseFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        EditorViewModel viewModel = fragment.getViewModel();
        EditorJobs.launch(viewModel, new EditorViewModelJob(viewModel));
    }

    @Override
    public void onClick(View view) {
        handleOnBackPressed();
    }
}
