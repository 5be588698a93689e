package prompts;

import android.app.Application;

import app.promo.PromoState;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * Whether the home back press offers the exit/rate prompt of the promotion library. The prompt
 * leads to the app's store page, so it is offered only for an application of the promotion library
 * on a device with the Play Store; otherwise the back press closes the app at once.
 */
public final class ExitPrompts {
    private ExitPrompts() {
    }

    public static boolean isEnabled(Application application) {
        return application instanceof AbstractApplication
                && PromoState.isPackageInstalled(application, "com.android.vending");
    }
}
