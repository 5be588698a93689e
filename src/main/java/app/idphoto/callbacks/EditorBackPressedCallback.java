package app.idphoto.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import app.shape.ShapeModelBuilder;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

public final class EditorBackPressedCallback extends androidx.activity.OnBackPressedCallback {
    public final ShapeModelBuilder binding;
    public final IDPhotoEditorFragment fragment;

    public EditorBackPressedCallback(ShapeModelBuilder binding, IDPhotoEditorFragment fragment) {
        super(true);
        this.binding = binding;
        this.fragment = fragment;
    }

    // Closes the first visible panel, otherwise goes back
    @Override
    public final void handleOnBackPressed() {
        FrameLayout topLeftSize = (FrameLayout) this.binding.topLeftSize;
        if (topLeftSize.getVisibility() == View.VISIBLE) {
            // The top-left panel uses a different animation resource from the other two (the
            // anim type cannot keep its numeric id under aapt v1, where attr comes first).
            this.fragment.showFragmentInGroup((FrameLayout) this.binding.topLeftSize, R.anim.editor_panel_slide_down);
        } else {
            FrameLayout topRightSize = (FrameLayout) this.binding.topRightSize;
            if (topRightSize.getVisibility() == View.VISIBLE) {
                this.fragment.showFragmentInGroup(topRightSize, R.anim.editor_panel_slide_out_end);
            } else {
                FrameLayout bottomRightSize = (FrameLayout) this.binding.bottomRightSize;
                if (bottomRightSize.getVisibility() == View.VISIBLE) {
                    this.fragment.showFragmentInGroup(bottomRightSize, R.anim.editor_panel_slide_out_end);
                } else {
                    // With no panel visible and no navigation controller, the press does nothing.
                    androidx.navigation.NavController backHelper = this.fragment.getNavController();
                    if (backHelper != null) {
                        backHelper.navigateUp();
                    }
                }
            }
        }
    }
}
