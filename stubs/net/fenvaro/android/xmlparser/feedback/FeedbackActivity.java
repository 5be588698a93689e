// Stand-in for the in-house promotion library's FeedbackActivity, which is not in this tree:
// the app only names it here (AppOpenAdsManager keeps app-open promotions off it).
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;

public class FeedbackActivity extends Activity {
}
