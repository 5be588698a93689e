package app.store;

import android.content.Context;

import app.security.SecurePrefs;

/**
 * Kind 16: the holder of the process's SecurePrefs, created on first use from the application
 * context (SecurePrefs.cache).
 */
public final class LanguageStore {
    public final int kind;

    public LanguageStore(int kind) {
        this.kind = kind;
    }

    public SecurePrefs getInstance(Context context) {
        synchronized (this) {
            if (SecurePrefs.instance == null) {
                SecurePrefs.instance = new SecurePrefs(context.getApplicationContext());
            }
            return SecurePrefs.instance;
        }
    }

    public SecurePrefs forContext(Context context) {
        return getInstance(context);
    }
}
