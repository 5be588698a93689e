// Stand-in for the ad SDK's native ad element (the ad shown under a short list of saved photos),
// which is not in this tree and needs the ad network: no ad is loaded, so the container stays
// empty. Called members only.
package app.element;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

public final class BaseElementView {
    private BaseElementView() {
    }

    public static BaseElementView from(Application application) {
        return new BaseElementView();
    }

    /** Would fill the container with a native ad; with no ad to show it leaves it as it is. */
    public void attach(Activity activity, ViewGroup container, boolean collapsible) {
    }
}
