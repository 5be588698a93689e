/*
 * Chooses the app language and applies it. applyLanguage reads the saved code and title from the
 * default preferences. If either is missing, it derives both from the device locale and saves
 * them. It then passes the code as a language tag to AppCompatDelegate. languageCodes and
 * languageNames are parallel lists of the supported choices.
 */
package app.util2;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public abstract class LanguageConfig {
    public static boolean initialized;

    public static void applyLanguage(Context context) {
        // The default preferences, where the settings' language picker stores the choice.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String languageTitle = preferences.getString("key_setting_language_title", "");
        // A stored null is treated as empty, so the length check below counts it as missing.
        if (languageTitle == null) languageTitle = "";
        String languageCode = preferences.getString("key_setting_language", "");
        if (languageCode == null) languageCode = "";
        // Both values must be present, so an empty title alone is enough to re-derive and
        // overwrite a saved code.
        if (languageCode.length() == 0 || languageTitle.length() == 0) {
            String systemLanguage = Locale.getDefault().getLanguage();
            // Only Chinese gets the country appended, because the switch tells its variants apart
            // by region. For example, zh_TW becomes zh-TW.
            if (Intrinsics.areEqual(systemLanguage, "zh")) {
                String country = Locale.getDefault().getCountry();
                systemLanguage = systemLanguage + "-" + country;
            }
            Log.e("LanguageConfig", "LanguageConfig.kt--defaultLanguageTag: " + systemLanguage);
            String systemLanguageCode;
            String systemLanguageTitle;
            // Maps the locale tag to a code and title to save. Unlisted languages, and Chinese
            // regions other than CN, HK and TW, fall back to English; for example, pl or zh-SG
            // both give en.
            switch (systemLanguage) {
                case "ar": 
                    systemLanguageCode = "ar";
                    systemLanguageTitle = "\u0627\u0644\u0639\u0631\u0628\u064a\u0629";
                    break;
                case "bn": 
                    systemLanguageCode = "bn";
                    systemLanguageTitle = "\u09ac\u09be\u0999\u09cd\u0997\u09be\u09b2\u09bf";
                    break;
                case "de": 
                    systemLanguageCode = "de";
                    systemLanguageTitle = "Deutsch";
                    break;
                case "es": 
                    systemLanguageCode = "es";
                    systemLanguageTitle = "Espa\u00f1ol";
                    break;
                case "fa": 
                    systemLanguageCode = "fa";
                    systemLanguageTitle = "\u0641\u0627\u0631\u0633\u06cc";
                    break;
                case "fr": 
                    systemLanguageCode = "fr";
                    systemLanguageTitle = "Fran\u00e7ais";
                    break;
                case "hi": 
                    systemLanguageCode = "hi";
                    systemLanguageTitle = "\u0939\u093f\u0928\u094d\u0926\u0940";
                    break;
                case "in": 
                    systemLanguageCode = "in";
                    systemLanguageTitle = "Bahasa indonesia";
                    break;
                case "it": 
                    systemLanguageCode = "it";
                    systemLanguageTitle = "Italiano";
                    break;
                case "ja": 
                    systemLanguageCode = "ja";
                    systemLanguageTitle = "\u65e5\u672c\u8a9e";
                    break;
                case "ko": 
                    systemLanguageCode = "ko";
                    systemLanguageTitle = "\ud55c\uad6d\uc5b4";
                    break;
                case "ms": 
                    systemLanguageCode = "ms";
                    systemLanguageTitle = "Bahasa Melayu";
                    break;
                case "pt": 
                    systemLanguageCode = "pt";
                    systemLanguageTitle = "Portugu\u00eas";
                    break;
                case "ru": 
                    systemLanguageCode = "ru";
                    systemLanguageTitle = "\u0420\u0443\u0441\u0441\u043a\u0438\u0439";
                    break;
                case "th": 
                    systemLanguageCode = "th";
                    systemLanguageTitle = "\u0e44\u0e17\u0e22";
                    break;
                case "tr": 
                    systemLanguageCode = "tr";
                    systemLanguageTitle = "T\u00fcrk\u00e7e";
                    break;
                case "vi": 
                    systemLanguageCode = "vi";
                    systemLanguageTitle = "Vi\u1ec7t nam";
                    break;
                case "zh-CN": 
                    systemLanguageCode = "zh-CN";
                    systemLanguageTitle = "\u4e2d\u6587(\u7b80\u4f53)";
                    break;
                // Hong Kong and Taiwan both map to the zh-HK code and share one title.
                case "zh-HK": 
                case "zh-TW": 
                    systemLanguageCode = "zh-HK";
                    systemLanguageTitle = "\u4e2d\u6587(\u7e41\u4f53)";
                    break;
                default: 
                    systemLanguageCode = "en";
                    systemLanguageTitle = "English";
                    break;
            }
            // The derived pair is written with apply, which persists asynchronously, so later
            // calls take the saved path.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("key_setting_language", systemLanguageCode);
            editor.putString("key_setting_language_title", systemLanguageTitle);
            editor.apply();
            // Only the code feeds the locale step below; the derived title is only stored.
            languageCode = systemLanguageCode;
        }
        // One tag, such as zh-CN, becomes a one-entry locale list. The en fallback yields English.
        LocaleListCompat localeList = LocaleListCompat.forLanguageTags(languageCode);
        // From API 33 the system locale manager takes the tags; below that AppCompat keeps them
        // and applies them to the active activities only when the list differs.
        AppCompatDelegate.setApplicationLocales(localeList);
    }
    /**
     * The twenty codes the switch can produce, with zh-TW folded into zh-HK. Index i lines up with
     * languageNames at index i.
     */
    public static final List<String> languageCodes = ArraysKt.asList(new String[]{"en", "ar", "bn", "de", "es", "fr", "hi", "in", "it", "fa", "ja", "ko", "ms", "pt", "ru", "th", "tr", "vi", "zh-CN", "zh-HK"});

    /**
     * Titles aligned by index with languageCodes. Each is the same string the switch saves for
     * that code, so a saved title also appears in this list.
     */
    public static final List<String> languageNames = ArraysKt.asList(new String[]{"English", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "\u09ac\u09be\u0999\u09cd\u0997\u09be\u09b2\u09bf", "Deutsch", "Espa\u00f1ol", "Fran\u00e7ais", "\u0939\u093f\u0928\u094d\u0926\u0940", "Bahasa indonesia", "Italiano", "\u0641\u0627\u0631\u0633\u06cc", "\u65e5\u672c\u8a9e", "\ud55c\uad6d\uc5b4", "Bahasa Melayu", "Portugu\u00eas", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "\u0e44\u0e17\u0e22", "T\u00fcrk\u00e7e", "Vi\u1ec7t nam", "\u4e2d\u6587(\u7b80\u4f53)", "\u4e2d\u6587(\u7e41\u4f53)"});
}
