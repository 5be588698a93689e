package app.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.photo.ui.BitmapAidlStub;
import com.fenvaro.photos.id.fragment.SpecificFragment;

/**
 * Receives the spec detail screen's "camera_result" (FragmentResultCallback kind 21, moved out of
 * CallbackAdapter): the captured bitmap comes back in a BitmapAidlStub binder and goes to
 * processBitmap.
 */
public final class CameraResultListener implements FragmentResultListener {
    public final SpecificFragment target;

    public CameraResultListener(SpecificFragment target) {
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        var activity = (SpecificFragment) target;
        var transferBitmap = bundle.getBinder("bitmapBinder");
        // Only binders of the BitmapAidlStub type deliver a bitmap. Others are ignored, and
        // exceptions are printed rather than rethrown.
        if (transferBitmap != null) {
            try {
                if (transferBitmap instanceof BitmapAidlStub) {
                    var stub = (BitmapAidlStub) transferBitmap;
                    activity.processBitmap(stub.getBitmap());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
