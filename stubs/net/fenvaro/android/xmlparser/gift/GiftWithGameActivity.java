// Stand-in for the in-house promotion library's GiftWithGameActivity, which is not in this tree:
// the app only names it (AppOpenAdsManager keeps app-open promotions off it).
package net.fenvaro.android.xmlparser.gift;

import android.app.Activity;

public class GiftWithGameActivity extends Activity {
}
