package app.idphoto.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import app.shape.ShapeModelBuilder;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

public final class EditorBackPressedCallback extends androidx.activity.o_2 {
    public final ShapeModelBuilder binding;
    public final IDPhotoEditorFragment fragment;

    public EditorBackPressedCallback(ShapeModelBuilder binding, IDPhotoEditorFragment fragment) {
        super(true);
        this.binding = binding;
        this.fragment = fragment;
    }

    // Closes the first visible panel, otherwise goes back
    @Override
    public final void a() {
        FrameLayout topLeftSize = (FrameLayout) this.binding.topLeftSize;
        if (topLeftSize.getVisibility() == View.VISIBLE) {
            // The top-left panel uses a different animation resource from the other two.
            this.fragment.showFragmentInGroup((FrameLayout) this.binding.topLeftSize, 2130772009);
        } else {
            FrameLayout topRightSize = (FrameLayout) this.binding.topRightSize;
            if (topRightSize.getVisibility() == View.VISIBLE) {
                this.fragment.showFragmentInGroup(topRightSize, 2130772011);
            } else {
                FrameLayout bottomRightSize = (FrameLayout) this.binding.bottomRightSize;
                if (bottomRightSize.getVisibility() == View.VISIBLE) {
                    this.fragment.showFragmentInGroup(bottomRightSize, 2130772011);
                } else {
                    // With no panel visible and no backHelper, the press does nothing.
                    i1.w backHelper = this.fragment.backHelper;
                    if (backHelper != null) {
                        backHelper.c();
                    }
                }
            }
        }
    }
}
