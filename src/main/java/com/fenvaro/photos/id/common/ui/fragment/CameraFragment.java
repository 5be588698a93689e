package com.fenvaro.photos.id.common.ui.fragment;

import camera.CameraController;
import camera.CameraDevice;
import camera.CameraParameters;
import camera.CameraSession;
import camera.FlashMode;

import saver.PhotoSaver;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.camera.common.ui.FlashView;
import com.fenvaro.photos.id.common.R;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.widget.CameraFaceView;

import permission.PermissionUtils;

import base.BaseFragment;

import java.util.concurrent.Semaphore;

import callback.CameraFragmentRunnable;
import callback.CaptureCallback;
import callback.CaptureCountDownTimer;
import callback.PreviewSurfaceListener;

import launcher.PreviewLauncher;

import preview.CameraPreview;

import settings.MediaSettings;

import task.ContextRunnable;

public class CameraFragment extends BaseFragment implements View.OnClickListener {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public View rootView;
    public ConstraintLayout controlsLayout;
    public TextureView previewView;
    public CameraFaceView faceView;
    public ImageButton captureButton;
    public AppCompatTextView countdownText;
    public AppCompatTextView hintText;
    public AppCompatImageView settingsButton;
    public AppCompatImageView timerButton;
    public AppCompatImageView flashButton;
    public AppCompatImageView switchButton;
    public FlashView flashView;

    public SpecificIDPhoto specificPhoto = null;

    public SharedPreferences preferences;
    public MediaSettings mediaSettings;

    // Data
    public int captureState = -1;
    /**
     * Checked for null before capture, camera reopen and flash parameter updates; none of those
     * run while it is null.
     */
    public CameraController cameraController = null;
    public CameraPreview cameraPreview;

    /**
     * Stored facing, 0 or 1; the settings button flips it with (n + 1) % 2 and K persists it.
     */
    public int cameraFacing = 1;
    public CameraSession cameraSession;
    public PhotoSaver photoSaver;
    /**
     * 1 selects the screen-flash path through flashView and the write-settings grant, and 0 sends
     * flash modes to the camera device instead. The settings button sets it to match cameraFacing.
     */
    public int facingEnabled = 1;
    /**
     * OFF, ON or AUTO; AUTO is reached only on the device-flash path.
     */
    public FlashMode flashMode = FlashMode.OFF;

    public int previewWidth = 0;
    public int previewHeight = 0;

    public SurfaceTexture backupTexture;
    public SurfaceTexture previewTexture;

    public boolean isCapturing = false;
    /**
     * Created by the timer button for 3 or 10 seconds and null when the timer is off; a capture
     * tap with the timer on starts it.
     */
    public CaptureCountDownTimer countdownTimer;
    public boolean mirrorEnabled = false;
    
    @Override
    public final void H(Context context) {
        super.H(context);
        // The preferences file is named after the package and opened with mode 0, which is
        // private.
        preferences = context.getSharedPreferences(context.getPackageName(), 0);
        // Facing defaults to 1 and mirroring to true when nothing is stored.
        cameraFacing = preferences.getInt("cameraFacing", 1);
        mirrorEnabled = preferences.getBoolean("key-setting-mirror", true);
    }

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        // Init camera controller
        if (CameraController.instance == null) {
            CameraController.instance = new CameraController();
        }
        CameraController controller = CameraController.instance;
        // captureListener is a field initializer, so it is already built when this line runs.
        controller.captureCallback = captureListener;
        controller.fragment = this;
        CameraSession.register(controller.sessionCallback);
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and later calls return the same view, which is why V's previewView
        // check also skips rebinding.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_camera, container, false);
            rootView.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public final void K() {
        super.K();
        // Hands a CameraFragmentRunnable with code 0 to the executor returned by
        // com.bumptech.glide.e_2.p().
        com.bumptech.glide.e_2.p().execute(new CameraFragmentRunnable(this, 0));
        // Persisting here lets H restore the last facing; apply saves to disk in the background.
        preferences.edit().putInt("cameraFacing", cameraFacing).apply();
    }

    @Override
    public final void P() {
        T = true;
        // Cancels a running countdown and restores the controls hidden when it started, as the
        // capture button's cancel branch does.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownText.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            captureButton.setSelected(false);
        }
    }

    @Override
    public final void R() {
        super.R();
        // Only the screen-flash path depends on the write-settings grant. ON survives only if the
        // grant is present; otherwise mode and button drop to off, and a null context counts as no
        // grant.
        if (1 == facingEnabled) {
            Context context = n();
            final boolean canWrite = null != context ?
                    Settings.System.canWrite(context.getApplicationContext()) : false;
            if (FlashMode.ON == flashMode && canWrite) {
                flashButton.setActivated(true);
            } else {
                flashMode = FlashMode.OFF;
                flashButton.setActivated(false);
            }
        }
    }

    @Override
    public final void U() {
        T = true;
    }

    @Override
    public final void V(View view, Bundle savedInstanceState) {
        super.V(view, savedInstanceState);

        // previewView is set only below, so a second call returns here and listeners are not
        // attached twice.
        if (null != previewView) return;

        // Returns before binding when q() gives null; previewView stays null, so a later call can
        // still bind.
        if (null == q()) {
            // Not valid
            return;
        }

        previewView = view.findViewById(R.id.textureView);
        previewView.setSurfaceTextureListener(surfaceListener);

        faceView = view.findViewById(R.id.face_view);
        faceView.setFaceContourResources(R.drawable.icon_id_photo_face_contour);
        faceView.setFaceLineResources(R.drawable.icon_face_line);
        countdownText = view.findViewById(R.id.countdownTv);
        captureButton = view.findViewById(R.id.btnCapture);
        captureButton.setOnClickListener(this);
        settingsButton = view.findViewById(R.id.settingsBtn);
        settingsButton.setOnClickListener(this);
        view.findViewById(R.id.preview).setOnClickListener(this);
        controlsLayout = view.findViewById(R.id.controlsLayout);
        timerButton = view.findViewById(R.id.timerButton);
        timerButton.setOnClickListener(this);
        flashButton = view.findViewById(R.id.flashButton);
        flashButton.setOnClickListener(this);
        view.findViewById(R.id.btnSetting).setOnClickListener(this);
        switchButton = view.findViewById(R.id.btnSwitchCamera);
        switchButton.setOnClickListener(this);
        // Flips the face view and the switch button together from their layout state, and
        // btnSwitchCamera keeps them flipping in step.
        faceView.setSelected(!faceView.isSelected());
        switchButton.setSelected(!switchButton.isSelected());
        hintText = view.findViewById(R.id.hintTv);
        flashView = view.findViewById(R.id.flashView);

        Bundle bundle = v;
        if (null != bundle) {
            // Only a SpecificIDPhoto argument sets specificPhoto and a hint made of the title
            // prefix string followed by that photo's title string; otherwise the hint keeps its
            // layout text.
            Specific specific = bundle.getParcelable("specific");
            if (specific instanceof SpecificIDPhoto) {
                specificPhoto = (SpecificIDPhoto) specific;
                String hintStr = v(R.string.layout_specific_title) + v(specificPhoto.titleRes);
                hintText.setText(hintStr);
            }
        }

        final Context context = view.getContext();
        // Runs a ContextRunnable with code 26 and the view's context on the same executor K uses.
        com.bumptech.glide.e_2.p().execute(new ContextRunnable(this, 26, context));

    }

    @Override
    public final int getLayoutId() {
        return 2131296542;
    }

    @Override
    public final void onClick(View v) {
        final int vId = v.getId();
        // captureState 1 and 0 each only show a hint toast; any other value, including the initial
        // -1, lets capture proceed.
        if (vId == R.id.btnCapture) {
            if (captureState == 1) {
                Context context = q();
                if (null != context) {
                    Toast.makeText(context, R.string.fragment_camera_take_hint, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (captureState == 0) {
                    Context context = q();
                    if (null != context) {
                        Toast.makeText(context, R.string.fragment_camera_setting_hint, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An unselected capture button means no countdown is running; a selected one
                    // means a countdown is running, and this tap cancels it.
                    if (!v.isSelected()) {
                        if (cameraController != null) {
                            final boolean timerDelayActivated = timerButton.isActivated();
                            final boolean timerDelaySelected = timerButton.isSelected();
                            // Timer off, with the button neither selected nor activated: capture
                            // now, running the screen flash first when facingEnabled is 1 and the
                            // mode is ON.
                            if (!timerDelayActivated && !timerDelaySelected) {
                                // Flash
                                if (1 == facingEnabled) {
                                    if (FlashMode.ON == flashMode) {
                                        final FragmentActivity activity = n();
                                        if (null != activity) {
                                            flashView.setVisibility(View.VISIBLE);
                                            final boolean success = flashView.show(activity);
                                            // A false result means the grant was just requested,
                                            // so no picture is taken on this tap.
                                            if (!success) {
                                                return;
                                            }
                                        }
                                    }
                                }
                                cameraController.takePicture();
                            } else {
                                // Timer on: hides the controls and marks the capture button
                                // selected, so the next tap takes the cancel branch below.
                                // countdownTimer is non-null here because the timer button created
                                // it when it became selected or activated.
                                controlsLayout.setVisibility(View.INVISIBLE);
                                settingsButton.setVisibility(View.GONE);
                                switchButton.setVisibility(View.GONE);
                                hintText.setVisibility(View.GONE);
                                captureButton.setSelected(true);
                                countdownTimer.start();
                            }
                        }
                    } else {
                        countdownText.setVisibility(View.GONE);
                        if (null != countdownTimer) {
                            countdownTimer.cancel();
                        }
                        v.setSelected(false);
                        controlsLayout.setVisibility(View.VISIBLE);
                        settingsButton.setVisibility(View.VISIBLE);
                        switchButton.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (vId == R.id.settingsBtn) {
            // Toggles facing: 1 gives (1 + 1) % 2 = 0 and 0 gives 1, and facingEnabled follows.
            cameraFacing = (cameraFacing + 1) % 2;
            if (0 == cameraFacing) {
                facingEnabled = 0;
            } else if (1 == cameraFacing) {
                facingEnabled = 1;
                final Context context = n();
                final boolean canWrite = null != context ?
                        Settings.System.canWrite(context.getApplicationContext()) : false;
                // Without the grant, show would return false, so the flash state is cleared on
                // entering facing 1.
                if (!canWrite) {
                    flashMode = FlashMode.OFF;
                    flashButton.setActivated(false);
                    flashButton.setSelected(false);
                }
            }
            if (null != cameraController) {
                // reopen camera
                Semaphore cameraOpenCloseLock = cameraController.openCloseLock;
                // Releases at most one permit, so the semaphore has one available before the
                // camera is closed and reopened under the controller lock.
                if (cameraOpenCloseLock.availablePermits() == 0) {
                    cameraOpenCloseLock.release();
                }
                synchronized (cameraController.lock) {
                    if (null != CameraController.instance) {
                        // switchingCamera is set before the close, while the lock is held.
                        cameraController.switchingCamera = true;
                        cameraController.closeCamera();
                        cameraController.openCamera();
                    }
                }
            }
        } else if (vId == R.id.preview) {
            PreviewLauncher.with(Z()).launch();
        } else if (vId == R.id.timerButton) {
            final boolean selected = v.isSelected();
            final boolean activated = v.isActivated();
            // Cycles the timer: off goes to selected (3 s, text 3), then to selected and activated
            // (10 s, text 10), then back to off with the timer dropped. Each step builds a new
            // CaptureCountDownTimer for this fragment.
            if (!activated && !selected) {
                v.setSelected(true);
                countdownTimer = new CaptureCountDownTimer(CameraFragment.this, 3000L);
                countdownText.setText(String.valueOf(3));
            } else if (selected && !activated) {
                v.setActivated(true);
                countdownTimer = new CaptureCountDownTimer(CameraFragment.this, 10000L);
                countdownText.setText(String.valueOf(10));
            } else if (selected) {
                v.setSelected(false);
                v.setActivated(false);
                countdownTimer = null;
            }
        } else if (vId == R.id.flashButton) {
            final boolean selected = v.isSelected();
            final boolean activated = v.isActivated();
            // Screen-flash path: flashMode follows the tap even when the grant is missing, but the
            // button flips only once the grant is present; R later resets ON to OFF while the
            // grant is still missing.
            if (1 == facingEnabled) {
                final FragmentActivity activity = n();
                if (null != activity) {
                    flashMode = activated ? FlashMode.OFF : FlashMode.ON;
                    final boolean canWrite = Settings.System.canWrite(activity.getApplicationContext());
                    if (canWrite) {
                        v.setActivated(!activated);
                    } else {
                        PermissionUtils.requestWriteSettings(activity);
                    }
                }
            } else {
                // The device path cycles from off (neither flag) to ON (activated) to AUTO (both
                // flags) and back to off. Selected without activated matches no branch and leaves
                // the mode unchanged.
                if (selected && activated) {
                    v.setSelected(false);
                    v.setActivated(false);
                    flashMode = FlashMode.OFF;
                } else if (!selected && !activated) {
                    v.setActivated(true);
                    flashMode = FlashMode.ON;
                } else if (activated) {
                    v.setSelected(true);
                    flashMode = FlashMode.AUTO;
                }
                // Pushes the new mode into the current device parameters; nothing is sent when the
                // controller, its device or the parameters are null.
                if (null != cameraController) {
                    CameraParameters parameters = null;
                    CameraDevice device = cameraController.device;
                    if (device != null) {
                        parameters = device.getParameters();
                    }
                    if (parameters != null) {
                        parameters.flashMode = flashMode;
                        CameraDevice cameraDevice = cameraController.device;
                        if (cameraDevice != null) {
                            cameraDevice.setParameters(parameters, true);
                        }
                    }
                }
            }
        } else if (vId == R.id.btnSetting) {
            final int viewGroupId = R.id.fragment_container;
            n0(viewGroupId, this.v);
        } else if (vId == R.id.btnSwitchCamera) {
            faceView.setSelected(!faceView.isSelected());
            v.setSelected(!v.isSelected());
        }
    }

    /**
     * Given to the controller in I, built per fragment with this fragment as its owner.
     */
    public final CaptureCallback captureListener = new CaptureCallback(this);

    /**
     * Installed on previewView in V as its SurfaceTexture listener.
     */
    public final PreviewSurfaceListener surfaceListener = new PreviewSurfaceListener(this);

}
