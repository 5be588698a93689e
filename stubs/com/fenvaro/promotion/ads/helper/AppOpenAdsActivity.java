// Stand-in for the in-house ads helper library's app-open ad activity, which is not in this tree:
// the app only names it (AppOpenAdsManager keeps ads off it); no ad ever shows here.
package com.fenvaro.promotion.ads.helper;

import android.app.Activity;

public class AppOpenAdsActivity extends Activity {
}
