package androidx.fragment.app;

import com.google.android.ump.ConsentInformation;

import app.adapter.MultiAdapter;
import app.ads.open.AppOpenAdsManager;
import kotlin.jvm.internal.Ref;
import photos.id.ui.SplashActivity;

/**
 * Kind 2: listener of the consent update that accepting the privacy policy starts. Once consent
 * is settled the splash held by the adapter opens home and closes (a failure does the same through
 * CallbackAdapter kind 26).
 */
public final class c_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AppOpenAdsManager manager;
    public final Ref.BooleanRef flag;
    public final SplashActivity activity;
    public final MultiAdapter adapter;
    public final int kind;

    public c_2(AppOpenAdsManager manager, Ref.BooleanRef flag, SplashActivity activity, MultiAdapter adapter, int kind) {
        this.manager = manager;
        this.flag = flag;
        this.activity = activity;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        SplashActivity splash = (SplashActivity) adapter.target;
        splash.openHome();
        splash.finish();
    }
}
