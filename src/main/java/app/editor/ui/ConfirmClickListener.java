/*
 * Handles the two buttons of the colour picker. Each click launches an AcceptEffectTask on the
 * editor's view model for the picker's target effect, and the buttons differ only in the boolean
 * passed first. The view model is read through the picker's lazy holder, so the first click
 * resolves it against the parent fragment.
 */
package app.editor.ui;

import app.backgrounds.tasks.AcceptEffectTask;
import app.backgrounds.tasks.EditorEffect;
import app.backgrounds.tasks.EditorViewModel;

import android.view.View;

import app.backgrounds.tasks.EditorJobs;

final public class ConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final ColorPickerFragment fragment;

    public ConfirmClickListener(ColorPickerFragment colorPickerFragment, int i) {
        this.type = i;
        this.fragment = colorPickerFragment;
    }

    @Override
    final public void onClick(View view) {
        switch (this.type) {
            case 0:
                ColorPickerFragment colorPickerFragment = this.fragment;
                EditorViewModel viewModel = (EditorViewModel) colorPickerFragment.viewModel.getValue();
                EditorEffect acceptor = colorPickerFragment.acceptor;
                // Type 0 passes false; any other type, including the picker's type 1 button,
                // passes true.
                EditorJobs.launch(viewModel, new AcceptEffectTask(false, viewModel, acceptor));
                return;
            default:
                ColorPickerFragment colorPickerFragment2 = this.fragment;
                EditorViewModel viewModel2 = (EditorViewModel) colorPickerFragment2.viewModel.getValue();
                EditorEffect acceptor2 = colorPickerFragment2.acceptor;
                EditorJobs.launch(viewModel2, new AcceptEffectTask(true, viewModel2, acceptor2));
                return;
        }
    }
}
