package photos.id.ui;

import adconfig.AdsConfig;

import app.adapter.PathUtils;
import app.ads.open.AppOpenAdsManager;

import android.app.Application;
import android.os.CountDownTimer;

import java.util.Iterator;

import views.BaseElementView;

/**
 * Ticks every 50 ms. onFinish opens home unless the early exit in onTick already did.
 */
public final class SplashCountdownTimer extends CountDownTimer {
    public final SplashActivity activity;
    public boolean finished = false;

    public SplashCountdownTimer(SplashActivity splashActivity, long millis) {
        super(millis, 50L);
        this.activity = splashActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Set by the early exit so home is not opened twice.
        if (this.finished) {
            return;
        }
        SplashActivity splashActivity = this.activity;
        SplashActivity.updateState(splashActivity, true);
        splashActivity.openHome();
        splashActivity.finish();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        if (this.finished) {
            return;
        }
        SplashActivity splashActivity = this.activity;
        // With under 4000 ms left, updateState takes the finishing branch, which also clears
        // pending ads.
        SplashActivity.updateState(splashActivity, millisUntilFinished < 4000);
        Application application = splashActivity.getApplication();
        AdsConfig config = AppOpenAdsManager.config;
        // no registered listener is expected here
        Iterator iterator = BaseElementView.getAdsManager(application).adListeners.iterator();
        if (iterator.hasNext()) {
            throw PathUtils.unexpectedElement(iterator);
        }
        BaseElementView.getAdsManager(splashActivity.getApplication()).clearPending();
        Iterator iterator2 = BaseElementView.getAdsManager(splashActivity.getApplication()).adListeners.iterator();
        if (iterator2.hasNext()) {
            throw PathUtils.unexpectedElement(iterator2);
        }
        BaseElementView.getAdsManager(splashActivity.getApplication()).onContextReady(splashActivity);
        if (splashActivity.adShowing) {
            // While an ad shows, the splash ends early once the time left drops to timerDuration -
            // remainingTime. For example, with 5000 and 2000 it ends at 3000 ms left.
            if (millisUntilFinished <= splashActivity.timerDuration - splashActivity.remainingTime) {
                cancel();
                this.finished = true;
                BaseElementView.getAdsManager(splashActivity.getApplication()).onContextReady(splashActivity);
                BaseElementView.getAdsManager(splashActivity.getApplication()).clearPending();
                splashActivity.openHome();
                splashActivity.finish();
            }
        }
    }
}
