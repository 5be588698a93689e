/*
 * Drives the splash countdown: it ticks every 50 ms, hands the activity to AppOpenAdsManager on
 * each tick and opens HomeActivity when time runs out, or earlier once an ad is showing and enough
 * time has passed. The finished flag makes every callback after an early exit return at once.
 */
package photos.id.ui;

import app.adapter.PathUtils;
import app.ads.open.AppOpenAdsManager;

import android.app.Application;
import android.os.CountDownTimer;

import java.util.Iterator;

public final class SplashCountdownTimer extends CountDownTimer {
    public final SplashActivity activity;
    public boolean finished = false;

    public SplashCountdownTimer(SplashActivity splashActivity, long millis) {
        super(millis, 50L);
        this.activity = splashActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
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
        // finishing turns true once fewer than 4000 ms remain, so pending ad state is cleared on
        // each of the last ticks.
        SplashActivity.updateState(splashActivity, millisUntilFinished < 4000);
        Application application = splashActivity.getApplication();
        // no registered listener is expected here
        Iterator iterator = AppOpenAdsManager.getInstance(application).adListeners.iterator();
        if (iterator.hasNext()) {
            throw PathUtils.unexpectedElement(iterator);
        }
        AppOpenAdsManager.getInstance(splashActivity.getApplication()).clearPending();
        Iterator iterator2 = AppOpenAdsManager.getInstance(splashActivity.getApplication()).adListeners.iterator();
        if (iterator2.hasNext()) {
            throw PathUtils.unexpectedElement(iterator2);
        }
        AppOpenAdsManager.getInstance(splashActivity.getApplication()).onContextReady(splashActivity);
        if (splashActivity.adShowing) {
            // The early-exit threshold is timerDuration minus remainingTime. Example: with 8000
            // and 2000 it fires on the first tick with 6000 ms or less left, about two seconds in.
            if (millisUntilFinished <= splashActivity.timerDuration - splashActivity.remainingTime) {
                cancel();
                // Setting finished makes onFinish and any further onTick return at once, so
                // HomeActivity is opened only once.
                this.finished = true;
                AppOpenAdsManager.getInstance(splashActivity.getApplication()).onContextReady(splashActivity);
                AppOpenAdsManager.getInstance(splashActivity.getApplication()).clearPending();
                splashActivity.openHome();
                splashActivity.finish();
            }
        }
    }
}
