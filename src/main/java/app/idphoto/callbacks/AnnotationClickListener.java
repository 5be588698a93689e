package app.idphoto.callbacks;

import android.view.View;

import app.language.picker.LeavePrompt;
import com.fenvaro.photos.id.fragment.AnnotationFragment;

/**
 * Mode 0 asks whether to leave (the toolbar's back), mode 1 hides the keyboard, and any other mode clears the text field.
 */
public final class AnnotationClickListener implements View.OnClickListener {
    public final int mode;
    public final AnnotationFragment fragment;

    public AnnotationClickListener(AnnotationFragment annotationFragment, int i) {
        this.mode = i;
        this.fragment = annotationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnnotationFragment annotationFragment = this.fragment;
        switch (mode) {
            case 0:
                LeavePrompt memoryCheckSaver = annotationFragment.memoryCheckSaver;
                // While the prompt shows, a further tap does nothing.
                if (memoryCheckSaver != null && !memoryCheckSaver.isShowing()) {
                    annotationFragment.memoryCheckSaver.show();
                }
                return;
            case 1:
                annotationFragment.inputMethodManager.hideSoftInputFromWindow(annotationFragment.editText.getWindowToken(), 0);
                return;
            default:
                annotationFragment.editText.setText("");
                return;
        }
    }
}
