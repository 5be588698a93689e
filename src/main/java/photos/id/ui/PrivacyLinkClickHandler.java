/*
 * Opens the privacy policy screen when the splash's link is clicked: the handler keeps its splash
 * activity and, on click, starts PrivacyActivity from it with the policy address under the
 * "privacy_url" extra.
 */
package photos.id.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvaro.photos.id.activity.LaunchActivity;

import net.fenvaro.android.xmlparser.PrivacyActivity;

/**
 * The splash's privacy link (kind 0 of the R8-merged ClickHandler): opens PrivacyActivity with the
 * policy URL as an extra.
 */
public final class PrivacyLinkClickHandler implements View.OnClickListener {
    /**
     * The splash whose context starts the privacy screen.
     */
    public final SplashActivity target;

    public PrivacyLinkClickHandler(SplashActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                final SplashActivity splashActivity = this.target;
                splashActivity.getClass();
                Context context = (LaunchActivity) splashActivity;
                int privacyState = PrivacyActivity.DEFAULT_STATE;
                Intent intent = new Intent(context, (Class<?>) PrivacyActivity.class);
                if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                    // The checked string is a non-empty literal, so this extra is added on every
                    // click.
                    intent.putExtra("privacy_url", "https://privacy.example/policy");
                }
                // Started from an activity's context, so no new-task flag is needed.
                context.startActivity(intent);
    }
}
