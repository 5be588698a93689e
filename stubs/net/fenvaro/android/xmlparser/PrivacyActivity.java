// Stand-in for the in-house promotion library's PrivacyActivity (the privacy policy page), which is
// not in this tree: the splash's privacy link starts it with the policy URL as "privacy_url".
package net.fenvaro.android.xmlparser;

import android.app.Activity;

public class PrivacyActivity extends Activity {
    public static final int DEFAULT_STATE = 0;
}
