package app.callbacks;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs once the camera provider future of a CameraXFragment completes: stores the provider on the
 * fragment and binds its use cases (RunnableTask kind 17 before it was split off).
 */
public final class CameraProviderReadyTask implements Runnable {
    public final CameraXFragment fragment;

    public CameraProviderReadyTask(CameraXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CameraXFragment cameraFragment = fragment;
        ListenableFuture<ProcessCameraProvider> future = cameraFragment.cameraProviderFuture;
        // A null future never returns normally: it ends in an error naming
        // cameraProviderFuture.
        if (future != null) {
            ProcessCameraProvider provider = Futures.getUnchecked(future);
            cameraFragment.setCameraConfig(provider);
            Intrinsics.checkNotNull(provider);
            cameraFragment.bindCameraUseCases(provider);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
        throw null;
    }
}
