// Stand-in for the in-house promotion library's full-screen promotion, which is not in this tree:
// started with the gift's banner extras, it shows nothing and closes at once.
package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;
import android.os.Bundle;

import ui.visibility.VisibilityListener;

public class PromotionInterstitialActivity extends Activity {
    /** Listener of the promotion being started (set before startActivity). */
    public static VisibilityListener d0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
