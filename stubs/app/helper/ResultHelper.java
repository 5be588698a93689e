// Stand-in for the in-house ads helper library's consent check, which is not in this tree: no app
// is exempt from consent here, so whether ads may show is left to the consent information (which
// answers no). Called members only.
package app.helper;

import android.app.Application;

public final class ResultHelper {
    private ResultHelper() {
    }

    public static boolean isConsentExempt(Application application) {
        return false;
    }
}
