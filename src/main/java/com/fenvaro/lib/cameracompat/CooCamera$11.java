/*
 * Drives the camera through setup, opening, closing and teardown in response to lifecycle events
 * from the owner it is bound to. Each accepted event is first recorded on the camera, then create
 * initializes and resume initializes if needed and opens the camera. Pause stops the preview
 * before closing the camera. Destroy frees a blocked preview-surface waiter, then under the
 * camera's lock clears its state, shuts down the executor, releases the recorder and detaches from
 * the owner.
 */
package com.fenvaro.lib.cameracompat;

import android.media.MediaRecorder;
import android.util.Log;

class CooCamera$11 implements androidx.lifecycle.x_2 {
    public final CooCamera camera;

    public CooCamera$11(CooCamera coocamera) {
        this.camera = coocamera;
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_ANY)
    public void onStateChanged(androidx.lifecycle.LifecycleOwner _lifecycleOwner, androidx.lifecycle.Lifecycle.Event _event) {
        // Events from any other owner are dropped, which also drops everything after destroy sets
        // the owner to null.
        if (_lifecycleOwner != this.camera.lifecycleOwner) {
            return;
        }
        // The event is stored even for the cases the switch does nothing with.
        this.camera.lifecycleEvent = _event;
        switch (_event) {
            case ON_CREATE:
                CooCamera.initialize(this.camera);
                break;
            case ON_DESTROY:
                // A permit is given back only when none is free, so a thread blocked on the
                // preview surface can go on.
                if (this.camera.surfaceSemaphore.availablePermits() == 0) {
                    this.camera.surfaceSemaphore.release();
                }
                // Holding the camera's lock keeps this teardown from interleaving with other code
                // that takes the same lock.
                synchronized (this.camera.lock) {
                    this.camera.initialized = false;
                    CameraUtils.shutdown(this.camera.executor);
                    RecorderHolder recorder = this.camera.recorder;
                    if (recorder != null) {
                        MediaRecorder mediaRecorder = recorder.mediaRecorder;
                        if (mediaRecorder != null) {
                            // The recorder is reset before release, and the field is then cleared
                            // so the released instance is not used again.
                            mediaRecorder.reset();
                            recorder.mediaRecorder.release();
                            recorder.mediaRecorder = null;
                        }
                        this.camera.recorder = null;
                    }
                    CooCamera.instance = null;
                    if (this.camera.cameraHost != null) {
                        this.camera.cameraHost = null;
                    }
                    this.camera.listener = null;
                    Thread.setDefaultUncaughtExceptionHandler(null);
                    androidx.lifecycle.LifecycleOwner owner = this.camera.lifecycleOwner;
                    if (owner != null) {
                        owner.getLifecycle().b(this.camera.lifecycleObserver);
                        this.camera.lifecycleOwner = null;
                    }
                }
                break;
            case ON_PAUSE:
                // A thread still waiting for the preview surface gets a permit so it is not left
                // blocked through the pause.
                if (this.camera.surfaceSemaphore.hasQueuedThreads()) {
                    Log.i("CooCamera", "OnPaused but waiting Preview Surface!");
                    this.camera.surfaceSemaphore.release();
                }
                if (this.camera.initialized) {
                    this.camera.stopPreview();
                    this.camera.closeCamera();
                    break;
                }
                break;
            case ON_RESUME:
                // With no view finder, the preview surface is marked not ready.
                if (this.camera.cameraHost.fragment.viewFinder == null) {
                    Log.w("CooCamera", "onResume updatePreviewSurfaceReadyState(false)");
                    this.camera.updatePreviewSurfaceReadyState(false);
                }
                if (this.camera.initialized) {
                    // The ternary maps a check result of 0 to 1, so the camera opens only when the
                    // check returns 0.
                    if ((compat.PermissionCompat.checkSelfPermission(this.camera.cameraHost.fragment.requireContext().getApplicationContext(), "android.permission.CAMERA") != 0 ? 0 : 1) != 0) {
                        CooCamera.openCamera(this.camera);
                        break;
                    }
                    break;
                }
                // When the camera is not yet initialized, initialization is retried, and the
                // camera opens only if this attempt succeeds.
                CooCamera.initialize(this.camera);
                if (this.camera.initialized) {
                    CooCamera.openCamera(this.camera);
                }
                break;
            default:
        }
    }
}
