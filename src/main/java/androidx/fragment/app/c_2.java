package androidx.fragment.app;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.ads.open.AppOpenAdsManager;
import kotlin.jvm.internal.Ref;
import photos.id.ui.SplashActivity;

/**
 * Kind 2: listener of the consent update that accepting the privacy policy starts. Once consent
 * is settled, or its request fails, the splash opens home and closes.
 */
public final class c_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final AppOpenAdsManager manager;
    public final Ref.BooleanRef flag;
    public final SplashActivity activity;
    public final int kind;

    public c_2(AppOpenAdsManager manager, Ref.BooleanRef flag, SplashActivity activity, int kind) {
        this.manager = manager;
        this.flag = flag;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.openHome();
        activity.finish();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        activity.openHome();
        activity.finish();
    }
}
