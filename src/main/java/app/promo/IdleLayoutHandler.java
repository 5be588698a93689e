/*
 * When the main thread's message queue goes idle, prepares the app-open ads held by the
 * AppOpenAdsManager that BaseElementView returns for the application. If that manager has pending
 * ads, it replaces the ad container with a new FrameLayout and passes an iterator over the pending
 * list to loadAds. It then calls preloadAds and checks the pending list again against the
 * manager's enabled flag and its show limiter. Returning false means the handler runs once per
 * registration.
 */
package app.promo;

import android.app.Application;
import android.content.res.Resources;
import android.os.MessageQueue;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.ListIterator;

import app.ads.open.AppOpenAdsManager;
import element.BaseElementView;

public final class IdleLayoutHandler implements MessageQueue.IdleHandler {
    public final FragmentActivity activity;

    public IdleLayoutHandler(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        FragmentActivity fragmentActivity = this.activity;
        Application application = fragmentActivity.getApplication();
        AppOpenAdsManager manager = BaseElementView.getAdsManager(application);
        ArrayList pendingAds = manager.pendingAds;
        if (!pendingAds.isEmpty()) {
            ViewGroup container = manager.adContainer;
            if (container != null) {
                // The old container's children are removed before the container reference is
                // dropped.
                container.removeAllViews();
            }
            manager.adContainer = null;
            // The new container uses the activity as its context.
            manager.adContainer = new FrameLayout(fragmentActivity);
            Resources resources = fragmentActivity.getResources();
            TypedValue.applyDimension(1, 250, fragmentActivity.getResources().getDisplayMetrics());
            int heightPixels = resources.getDisplayMetrics().heightPixels;
            int identifier = fragmentActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                fragmentActivity.getResources().getDimension(identifier);
            }
            resources.getDimensionPixelSize(2131166121);
            ListIterator iterator = pendingAds.listIterator();
            // loadAds gets a live iterator over the manager's list, not over a copy.
            AppOpenAdsManager.loadAds(manager, iterator);
        }
        AppOpenAdsManager.preloadAds(BaseElementView.getAdsManager(fragmentActivity.getApplication()));
        // The list is read again only after preloadAds has run, so this check sees the state that
        // preloadAds left.
        AppOpenAdsManager secondManager = BaseElementView.getAdsManager(fragmentActivity.getApplication());
        ArrayList secondList = secondManager.pendingAds;
        if (!secondList.isEmpty()) {
            ListIterator iterator = secondList.listIterator();
            if (secondManager.isEnabled() && secondManager.showLimiter.canShow(secondManager.showState) && iterator.hasNext()) {
                iterator.nextIndex();
                // no element of this list has the expected type
                iterator.next().getClass();
                throw new ClassCastException();
            }
        }
        // Returning false tells the MessageQueue to remove this idle handler after this run.
        return false;
    }
}
