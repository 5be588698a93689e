package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Process-wide state of the cross-promotion (gift list, promotion dialogs, rate and exit prompts).
 * HomeActivity fills it once per process and clears it when it is destroyed.
 */
public final class PromoState {
    /** Index of the gift promoted next. */
    public static int b;
    /** Relative path of the promotion list XML ("V3[/folder]/PhotoAppList.xml"). */
    public static String c;
    /** Folder of the cached gift icons and banners (ends with a separator). */
    public static String d;
    /** Folder of the cached flash images (ends with a separator). */
    public static String e;
    /** Country folder of the promotion list ("" or "/eu", "/cc" ...). */
    public static String f;
    /** Set once the promotion list was retried from the fallback host. */
    public static boolean g;
    /** Set once HomeActivity filled this state for the process. */
    public static boolean h;
    /** How many times the start promotion dialog was counted for the current package. */
    public static int i;
    /** Index of the promoted icon shown in the Play entry. */
    public static int j;
    /** Gift list loaded with no listener waiting for it. */
    public static List k;
    /** Gift list of the promotions. */
    public static List l;
    /** Default shared preferences, opened on first use. */
    public static SharedPreferences m;
    /** How many times the exit dialog was shown. */
    public static int n;
    public static boolean o;
    /** Set once the rate prompt was offered in this process. */
    public static boolean p;

    private PromoState() {
    }

    /** True when the device has no network connection: promotions and prompts are skipped then. */
    public static boolean G(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /** True when the package (for example the Play Store, "com.android.vending") is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The gift badge count: how many apps of the loaded gift list (k) are not installed on the
     * device yet. 0 with no list or no running application.
     */
    public static int t() {
        List gifts = k;
        Context context = AbstractApplication.getApplication();
        if (gifts == null || context == null) {
            return 0;
        }
        int count = 0;
        for (Object gift : gifts) {
            String packageName = ((GiftItem) gift).packageName;
            if (packageName != null && !isPackageInstalled(context, packageName)) {
                count++;
            }
        }
        return count;
    }

    /** True when no promoted app waits to be installed: the toolbar gift icons stay hidden then. */
    public static boolean D() {
        return t() == 0;
    }

    /** Hands the gift list to a toolbar gift icon. */
    public static void T(Context context, GiftSwitchView giftView) {
        giftView.gifts = l;
    }
}
