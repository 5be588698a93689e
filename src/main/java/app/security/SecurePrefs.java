package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;

import app.store.LanguageStore;

import y1.b_2;
import y1.c_2;
import y1.d_2;

/**
 * Whether the setup above succeeds or throws, prefs always comes from the context's default shared
 * preferences; exceptions in the try block are swallowed.
 */
public final class SecurePrefs {
    public static SecurePrefs instance;
    public static final LanguageStore languageStore = new LanguageStore(16);
    public final SharedPreferences prefs;

    public SecurePrefs(Context context) {
        try {
            KeyGenParameterSpec keySpec = y1.e_2.a;
            String masterKeyAlias = y1.e_2.a(keySpec);
            d_2.a(
                    masterKeyAlias,
                    context,
                    b_2.AES256_SIV,
                    c_2.AES256_GCM);
        } catch (Exception e) {
            PreferenceManager.getDefaultSharedPreferences(context);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

}
