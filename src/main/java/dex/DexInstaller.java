package dex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Installs the secondary dex files of the app's apk once per apk, on VMs without built-in
 * multidex support (the work is done by androidx.multidex).
 */
public final class DexInstaller {
    public static final Set<File> installedApks = new HashSet<>();
    public static final boolean isVmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private DexInstaller() {
    }

    // ART (VM version 2.1 and later) loads every dex file of the apk by itself.
    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
        if (!matcher.matches()) {
            return false;
        }
        try {
            int major = Integer.parseInt(matcher.group(1));
            int minor = Integer.parseInt(matcher.group(2));
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        synchronized (installedApks) {
            if (installedApks.contains(sourceApk)) {
                return;
            }
            installedApks.add(sourceApk);
        }
        MultiDex.install(context);
    }
}
