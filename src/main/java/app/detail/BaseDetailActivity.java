/*
 * Base for a detail screen built around one fragment that a subclass creates. onCreate applies the
 * theme, creates the fragment with the intent extras, and picks up the restored fragment after
 * recreation. On back press an interstitial ad may be shown. Whether it was shown is kept in
 * showInterstitialAd, saved and restored with instance state, so onResume can finish the screen
 * afterwards. finishAfterTransition returns the current item and the launching fragment's name to
 * the caller. Pause, restart and destroy are each announced on the EventBus.
 */
package app.detail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ads.AdManager;
import theme.ThemeManager;
import app.detail.FinishAfterAdTask;
import app.player.MediaPlayerWrapper;
import app.security.SecurePrefs;
import app.ui.handlers.BaseActivity;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import org.greenrobot.eventbus.EventBus;
import event.DetailFinishEvent;
import events.DetailPauseEvent;
import events.DetailRestartEvent;
import tasks.PhotoTaskRunner;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public abstract class BaseDetailActivity
        extends BaseActivity {

    /**
     * Name of the launching screen, from the args-from-fragment extra; while it is null, the
     * result is always code 0 and no shared-element exit is used.
     */
    public String fromFragment;
    /**
     * Set true by onSaveInstanceState and false by onResume; it is sent with DetailFinishEvent.
     */
    public boolean interstitialShown;
    public BaseDetailFragment detailFragment;
    /**
     * True when the activity was recreated from saved state; this turns off the shared-element
     * exit.
     */
    public boolean hasSavedState;
    /**
     * Whether back press handed off to an interstitial; it is kept across recreation so onResume
     * can still finish.
     */
    public boolean showInterstitialAd;


    @Override
    public final void finishAfterTransition() {
        MediaItem currentItem = getDetailFragment().getCurrentItem();
        Intent data = new Intent();
        // With both a current item and a source name, RESULT_OK (-1) carries both back. Otherwise
        // RESULT_CANCELED (0) is set with an empty intent.
        if (currentItem != null && fromFragment != null) {
            data.putExtra("key-result-shared", currentItem);
            String fromFragment2 = fromFragment;
            if (fromFragment2 != null) {
                data.putExtra("args-from-fragment", fromFragment2);
            }
            setResult(-1, data);
        } else {
            setResult(0, data);
        }
        // The shared-element exit is used only when a source is known and the activity was not
        // recreated. Otherwise the window animation is turned off with (0, 0) and finish is called
        // directly.
        if (fromFragment != null && !hasSavedState) {
            super.finishAfterTransition();
        } else {
            overridePendingTransition(0, 0);
            finish();
        }
    }

    public abstract BaseDetailFragment createDetailFragment(Bundle extras);

    public final BaseDetailFragment getDetailFragment() {
        return this.detailFragment;
    }

    public boolean isDarkTheme() {
        // The ThemeManager singleton is created on first use, with the theme mode read from
        // key_theme (-1 when missing). Each call points its weak context reference at this
        // activity, so the singleton does not keep the activity alive.
        ThemeManager detailConfig = ThemeManager.instance;
        if (detailConfig == null) {
            detailConfig = new ThemeManager();
            SecurePrefs preferences = SecurePrefs.Companion.getInstance(this);
            SharedPreferences sharedPreferences = preferences.sharedPreferences;
            detailConfig.themeMode = sharedPreferences.getInt("key_theme", -1);
            detailConfig.contextRef = new WeakReference<>(this);
            ThemeManager.instance = detailConfig;
        } else {
            detailConfig.contextRef = new WeakReference<>(this);
        }
        return detailConfig.isDarkTheme();
    }

    // An interstitial ad may be shown before leaving; the activity then closes on resume
    @Override
    public final void onBackPressed() {
        AdManager manager = AdManager.getInstance(getApplication());
        // The normal back handling runs only when showInterstitial returns false; otherwise the
        // flag stays set for onResume.
        this.showInterstitialAd = manager.showInterstitial(this, new FinishAfterAdTask(this));
        if (!showInterstitialAd) {
            super.onBackPressed();
        }
    }

    public abstract void applyTheme(boolean isDarkTheme);

    @Override
    public void onCreate(Bundle savedInstanceState) {


        boolean isDarkTheme = isDarkTheme();
        // applyTheme runs before super.onCreate and before the layout is set.
        applyTheme(isDarkTheme);
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        MediaPlayerWrapper pool = MediaPlayerWrapper.Companion.getInstance(applicationContext);
        // The shared player wrapper follows this activity's lifecycle.
        getLifecycle().addObserver(pool);
        setContentView(2131492896);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String fromFragment = extras.getString("args-from-fragment");
            this.fromFragment = fromFragment;
        }

        // A new fragment is always created, even when extras is null. After recreation it is
        // replaced by the restored BaseDetailFragment found below, with the last match winning.
        BaseDetailFragment mDetailFragment = createDetailFragment(extras);
        mDetailFragment.setArguments(getIntent().getExtras());
        this.detailFragment = mDetailFragment;
        if (savedInstanceState != null) {
            // After recreation the fragment manager already holds the detail fragment
            List fragments = getSupportFragmentManager().getFragments();

            Iterator iterator = fragments.iterator();

            while (iterator.hasNext()) {
                Fragment next = (Fragment) iterator.next();
                if (next instanceof BaseDetailFragment) {
                    mDetailFragment = (BaseDetailFragment) next;
                    this.detailFragment = mDetailFragment;
                }
            }
        }

        PhotoTaskRunner.applySystemBars(this, isDarkTheme, themeConfig, 24);
        this.hasSavedState = savedInstanceState != null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Posted after super.onDestroy, carrying fromFragment and interstitialShown.
        EventBus.getDefault().post(new DetailFinishEvent(this.fromFragment, this.interstitialShown));

    }

    @Override
    public final void onPause() {


        super.onPause();
        EventBus.getDefault().post(new DetailPauseEvent());

    }

    @Override
    public final void onRestart() {


        super.onRestart();
        EventBus.getDefault().post(new DetailRestartEvent());

    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        this.showInterstitialAd = savedInstanceState.getBoolean("key-show-interstitial-ad");

    }

    @Override
    public final void onResume() {


        super.onResume();
        this.interstitialShown = false;
        // When an interstitial was shown, or the flag came back from saved state, the screen
        // finishes with its result as soon as it resumes.
        if (this.showInterstitialAd) {
            this.finishAfterTransition();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putBoolean("key-show-interstitial-ad", this.showInterstitialAd);
        this.interstitialShown = true;

    }

    public final void showDetailFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        int containerId = 2131297544;
        BaseDetailFragment currentFragment = this.getDetailFragment();
        Fragment fragment = (Fragment) currentFragment;
        // commitAllowingStateLoss lets the replace run after state has been saved, but then the
        // change may not survive a restore.
        transaction.replace(containerId, fragment, (String) null);
        transaction.commitAllowingStateLoss();
    }

}
