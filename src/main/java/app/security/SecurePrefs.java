package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.store.LanguageStore;

/**
 * prefs always comes from the context's default shared preferences; one instance is shared
 * (cache, getInstance, Companion.getInstance).
 */
public final class SecurePrefs {
    public static SecurePrefs instance;
    public static final LanguageStore cache = new LanguageStore(16);
    public static final Companion Companion = new Companion();
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    public SecurePrefs(Context context) {
        // The encrypted store (androidx.security-crypto) is not part of this build: the default
        // preferences serve, as they do when its setup fails.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        preferences = prefs;
        sharedPreferences = prefs;
    }

    public static SecurePrefs getInstance(Context context) {
        return cache.getInstance(context);
    }

    /** The shared instance as the Kotlin callers reach it (SecurePrefs.Companion.getInstance). */
    public static final class Companion {
        public SecurePrefs getInstance(Context context) {
            return cache.getInstance(context);
        }
    }

}
