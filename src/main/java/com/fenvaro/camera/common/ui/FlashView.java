/*
 * Raises this activity's window to full brightness while showing an overlay view, then puts the
 * brightness back. show needs the write-settings grant: without it, it requests the grant and
 * returns false. With it, it forces manual brightness mode, fades the view in over 100 ms and sets
 * the window brightness override. hide fades out, writes back the recorded mode and drops the
 * override, and brightModeSaved makes the recorded mode the one from before the first show.
 */
package com.fenvaro.camera.common.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionUtils;

import animation.AnimationListenerAdapter;

public class FlashView extends View {

    public int savedBrightness;
    public int savedBrightnessMode;
    /**
     * True from the first read of the brightness mode in show until the next hide, so a repeated
     * show cannot record the manual mode it set itself.
     */
    private boolean brightModeSaved;

    /**
     * One listener instance is attached to both the fade-in and the fade-out animation.
     */
    public final AnimationListenerAdapter animationListener = new AnimationListenerAdapter();

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final boolean show(FragmentActivity activity) {
        final boolean canWrite = Settings.System.canWrite(activity.getApplicationContext());
        if (!canWrite) {
            // Returns false in this case, which the capture handler uses to skip taking the
            // picture.
            PermissionUtils.requestWriteSettings(activity);
        } else {
            // Set 'Manual adjust brightness'
            setManualBrightMode(activity);

            // Show
            setVisibility(View.VISIBLE);
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            // setFillAfter keeps alpha at 1 after the 100 ms fade instead of letting it snap back.
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(100);
            alphaAnimation.setAnimationListener(animationListener);
            startAnimation(alphaAnimation);

            // Reads the system brightness, or 125 when the setting is absent; hide copies it into
            // a local.
            savedBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
            final int max = 255;
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 255 / 255f is 1.0, the top of the 0..1 range that screenBrightness takes, so the
            // window shows at full brightness whatever the system level.
            layoutParams.screenBrightness = max / 255f;
            window.setAttributes(layoutParams);
            return true;
        }
        return false;
    }

    public final void hide(FragmentActivity activity) {
        final boolean canWrite = Settings.System.canWrite(activity.getApplicationContext());
        // Returns early without the grant, since restoring the mode writes a system setting.
        if (!canWrite) return;
        // A second hide in a row returns here, because the first one set the view to GONE.
        if (getVisibility() != View.VISIBLE) return;

        // Hide
        setVisibility(View.GONE);
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setAnimationListener(animationListener);
        startAnimation(alphaAnimation);

        // Set origin brightness mode
        setOriginBrightMode(activity);

        final int min = savedBrightness;
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Drop the override so the window follows the system brightness again.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(layoutParams);
    }

    /**
     * Switches to manual only when the mode is automatic, and records the prior mode on the first
     * call before a hide, either way.
     * If the setting is missing, savedBrightnessMode keeps its earlier value (0 before any read).
     */
    private void setManualBrightMode(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        try {
            final int mode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (!brightModeSaved) {
                savedBrightnessMode = mode;
                brightModeSaved = true;
            }
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes back the mode recorded by setManualBrightMode and clears the flag, so the next show
     * records the mode afresh.
     */
    private void setOriginBrightMode(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode);
        brightModeSaved = false;
    }

}
