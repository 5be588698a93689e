// Stand-in for the in-house promotion library's PrivacyActivity (the privacy policy page), which is
// not in this tree: it shows the page of the URL it is started with ("privacy_url", as the splash's
// link hands it), or else the policy URL the app gives the library (AbstractApplication).
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class PrivacyActivity extends Activity {
    public static final int DEFAULT_STATE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("privacy_url");
        if (TextUtils.isEmpty(url) && getApplication() instanceof AbstractApplication) {
            url = ((AbstractApplication) getApplication()).getPrivacyPolicyUrl();
        }
        WebView page = new WebView(this);
        // links of the policy open in the page itself
        page.setWebViewClient(new WebViewClient());
        setContentView(page);
        page.loadUrl(url);
    }
}
