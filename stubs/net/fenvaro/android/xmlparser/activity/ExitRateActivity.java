// Stand-in for the in-house promotion library's ExitRateActivity, which is not in this tree: the app
// only names it (AppOpenAdsManager keeps app-open promotions off it).
package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;

public class ExitRateActivity extends Activity {
}
