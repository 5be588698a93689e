/*
 * Holds fourteen camera-screen views in final fields that are set once by the constructor and
 * never reassigned, so a screen reaches each view through this object without further lookups.
 * getRoot gives back the root passed in. The fields fall into groups: top bar and back button,
 * photo, countdown, flash, switch and capture controls, the preview and face overlay, and screen
 * flash.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.camera.view.ScreenFlashView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.common.ui.widget.CameraFaceView;

/**
 * View binding of the camera screen layout (CameraXFragment, layout 2131492981): the root and the
 * views the fragment looks up in onCreateView.
 */
public final class FragmentCameraXBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView cameraBackBtn;
    public final AppCompatImageView cameraPhotosBtn;
    public final AppCompatImageView cameraCountdownBtn;
    public final AppCompatTextView cameraCountdownTxt;
    public final CameraFaceView cameraFaceView;
    public final AppCompatImageView cameraFlashBtn;
    public final ScreenFlashView cameraScreenFlash;
    public final AppCompatTextView cameraSelectedSpecific;
    public final AppCompatImageView cameraSwitchBtn;
    /**
     * cameraTopBar shares the ConstraintLayout type with root but is a separate view, so the two
     * can be swapped by mistake without a compile error.
     */
    public final ConstraintLayout cameraTopBar;
    public final AppCompatImageView cammeraGridLines;
    public final PreviewView cameraPreview;
    public final AppCompatImageButton cameraCaptureBtn;

    /**
     * Parameters come in the same order as the fields are declared, and each is stored unchanged.
     * Nothing checks for null, so a null view stays null in its field.
     */
    public FragmentCameraXBinding(ConstraintLayout root, AppCompatImageView cameraBackBtn,
            AppCompatImageView cameraPhotosBtn, AppCompatImageView cameraCountdownBtn,
            AppCompatTextView cameraCountdownTxt, CameraFaceView cameraFaceView,
            AppCompatImageView cameraFlashBtn, ScreenFlashView cameraScreenFlash,
            AppCompatTextView cameraSelectedSpecific, AppCompatImageView cameraSwitchBtn,
            ConstraintLayout cameraTopBar, AppCompatImageView cammeraGridLines,
            PreviewView cameraPreview, AppCompatImageButton cameraCaptureBtn) {
        this.root = root;
        this.cameraBackBtn = cameraBackBtn;
        this.cameraPhotosBtn = cameraPhotosBtn;
        this.cameraCountdownBtn = cameraCountdownBtn;
        this.cameraCountdownTxt = cameraCountdownTxt;
        this.cameraFaceView = cameraFaceView;
        this.cameraFlashBtn = cameraFlashBtn;
        this.cameraScreenFlash = cameraScreenFlash;
        this.cameraSelectedSpecific = cameraSelectedSpecific;
        this.cameraSwitchBtn = cameraSwitchBtn;
        this.cameraTopBar = cameraTopBar;
        this.cammeraGridLines = cammeraGridLines;
        this.cameraPreview = cameraPreview;
        this.cameraCaptureBtn = cameraCaptureBtn;
    }

    /**
     * Returns the same root object on every call; no view is created or inflated here.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
