package cutout;

import android.graphics.Bitmap;

import com.fenvaro.cutout.model.CutoutParameter;

/**
 * What the AI cutout (SolsaRexDialogFragment) hands back to the screen that opened it: the cut-out
 * photo with the strokes that made it, a preview of it, or that it was closed without a result.
 */
public abstract class CutoutListener {
    public abstract void onResult(Bitmap bitmap, CutoutParameter parameter);

    public abstract void onPreview(Bitmap bitmap, CutoutParameter parameter);

    public abstract void onClose();

    /** A save that writes the cut-out to a file (save types 3 and 4) has started. */
    public void onCutoutStart() {
    }

    /** A save of save type 4 ended without a result. */
    public void onCutoutCancel() {
    }
}
