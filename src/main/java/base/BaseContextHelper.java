package base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Puts the app language chosen in the settings ("key_setting_language", written by LanguageConfig
 * and the language picker) on a context's resources, so screens show that language.
 */
public final class BaseContextHelper {
    private BaseContextHelper() {
    }

    /**
     * force: apply the configuration even when the resources already use that language. With no
     * language saved yet the system language stays.
     */
    public static void attach(Context context, boolean force) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        String languageCode = preferences.getString("key_setting_language", "");
        if (languageCode == null || languageCode.length() == 0) {
            return;
        }
        // Codes are language tags: "en", "in", "zh-CN", "zh-HK" ...
        Locale locale = Locale.forLanguageTag(languageCode);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (!force && !configuration.getLocales().isEmpty() && locale.equals(configuration.getLocales().get(0))) {
            return;
        }
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
