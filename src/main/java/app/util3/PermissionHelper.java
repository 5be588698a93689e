/*
 * Works out which media-read permissions to request for the running Android version, checks
 * whether they are granted or permanently denied, and lazily creates the shared GiftXmlParser used
 * as a theme holder. hasAllPermissions and isPermissionPermanentlyDenied both take their list from
 * getPermissions, so changing that list changes both checks. Preferences come from SecurePrefs for
 * the denial flag and the stored theme.
 */
package app.util3;

import app.adapter.GiftXmlParser;

import app.security.SecurePrefs;

import app.util.MediaStorage;

import c9.h_2;

import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectWithTimeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import l0.e_2;

public abstract class PermissionHelper {

    /**
     * Collects every permission for which e_2.a does not return PERMISSION_GRANTED and reports
     * true only when none are left.
     */
    public static boolean hasAllPermissions(Context context, boolean checkUserSelected) {
        String[] permission = PermissionHelper.getPermissions();
        List<String> permissionNeeded = new ArrayList<String>();

        for (int i = 0; i < permission.length; i++) {
            String perms = permission[i];
            if (e_2.a(context, perms)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(perms);
            }
        }

        // On Android 14 or later with checkUserSelected set, a granted user-selected-media
        // permission counts as enough and clears every missing entry.
        if (checkUserSelected && MediaStorage.isAndroid14OrLater()
                && e_2.a(context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                == PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.clear();
        }

        return permissionNeeded.size() == 0;
    }

    /**
     * Creates the shared instance once, seeding its theme from "key_theme" or following the system
     * night mode when none is stored. On every call the weak activity reference is replaced with
     * the given activity, so the instance does not keep an old activity alive.
     */
    public static GiftXmlParser getThemeSingleton(CGallerySelectWithTimeActivity activity) {
        GiftXmlParser instance = GiftXmlParser.instance;
        if (instance == null) {
            instance = new GiftXmlParser();
            SharedPreferences sharedPreferences = SecurePrefs.cache.getInstance(activity).preferences;

            instance.theme = sharedPreferences.getInt("key_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

            instance.activityRef = new WeakReference<>(activity);
            GiftXmlParser.instance = instance;
        } else {
            instance.activityRef = new WeakReference<>(activity);
        }

        h_2.b(instance);
        return instance;
    }

    /**
     * The branches are checked from newest to oldest: Android 14 or later asks for 3 permissions,
     * API 33 (TIRAMISU) asks for 2, Android 11 or later asks for read storage only, and older
     * versions also ask for write storage.
     */
    public static String[] getPermissions() {
        String[] permissionList;
        if (MediaStorage.isAndroid14OrLater()) {
            permissionList = new String[3];
            permissionList[0] = Manifest.permission.READ_MEDIA_IMAGES;
            permissionList[1] = Manifest.permission.READ_MEDIA_VIDEO;
            permissionList[2] = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList = new String[2];
            permissionList[0] = Manifest.permission.READ_MEDIA_IMAGES;
            permissionList[1] = Manifest.permission.READ_MEDIA_VIDEO;
        } else if (MediaStorage.isAndroid11OrLater()) {
            permissionList = new String[1];
            permissionList[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permissionList = new String[2];
            permissionList[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            permissionList[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return permissionList;

    }

    /**
     * Returns false unless the stored "key-permission-denied" flag is set.
     */
    public static boolean isPermissionPermanentlyDenied(Activity context) {
        SharedPreferences sharedPreferences = SecurePrefs.cache.getInstance(context).preferences;
        boolean denied = sharedPreferences.getBoolean("key-permission-denied", false);
        if (denied) {
            String[] permissions = getPermissions();
            int total = 0;
            for (String perm : permissions) {
                if (e_2.a(context, perm) == PackageManager.PERMISSION_DENIED) {
                    // A permission counts only when it is denied and e_2.j returns false for it.
                    if (!e_2.j(context, perm)) {
                        total++;
                    }
                }
            }
            // True only when every requested permission counts: on API 33 with both media
            // permissions counted, total is 2 of 2 and the result is true, but if one is granted
            // the result is false.
            return total > 0 && permissions.length == total;
        }
        return false;
    }
}
