package permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when every one of the permissions is granted to the app. */
    public static boolean hasPermissions(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system screen where the user lets this app change system settings (needed to
     * force screen brightness for the front-camera flash).
     */
    public static void requestWriteSettings(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(android.net.Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /** The permissions that reading and saving photos needs on this system version. */
    public static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Whether the app may read all the user's photos and videos: READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO (READ_EXTERNAL_STORAGE before Android 13). On Android 14 a grant of some
     * photos only (READ_MEDIA_VISUAL_USER_SELECTED) counts when checkUserSelected is set.
     */
    public static boolean hasMediaPermission(Context context, boolean checkUserSelected) {
        if (checkUserSelected && Build.VERSION.SDK_INT >= 34 && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return hasPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, context);
        }
        return hasPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, context);
    }

    /** Opens the system page where the user lets the app change system settings (screen flash). */
    public static void requestWriteSettings(FragmentActivity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Asks for the storage permissions the fragment's app lacks: true when it asked, and
     * onGranted runs once all of them are granted; false when none is missing, and nothing runs.
     */
    public static boolean requestIfNeeded(Fragment fragment, Runnable onGranted) {
        String[] permissions = storagePermissions();
        if (hasPermissions(permissions, fragment.requireContext())) {
            return false;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(
                "storage-permissions-" + System.nanoTime(), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        onGranted.run();
                    }
                });
        launcher[0].launch(permissions);
        return true;
    }
}
