/*
 * Callbacks through which a cutout flow reports its start, its previews and its final result, each
 * result with the parameters used, and also cancel and dismiss.
 */
package app.solsarex;

import android.graphics.Bitmap;

import com.fenvaro.cutout.model.CutoutParameter;

public interface CutoutCallback {

	public abstract void onCutoutCancel();

	public abstract void onCutoutDismiss();

	public abstract void onCutoutDone(Bitmap bitmap, CutoutParameter cutoutParameter);

	public abstract void onCutoutPreview(Bitmap bitmap, CutoutParameter cutoutParameter);

	public abstract void onCutoutStart();

}
