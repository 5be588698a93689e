/*
 * Runs the launch screen in one of two modes, chosen in onCreate from the stored
 * is_splash_show_again preference. When it is true or missing, a consent page with a formatted
 * privacy message and accept and decline buttons is shown: accepting stores false, swaps in a
 * loading bar and requests consent info through AppOpenAdsManager, and declining finishes and
 * releases the manager. When it is false, a loading bar and a SplashCountdownTimer start at once,
 * the first window focus calls loadAds, and the timer later opens HomeActivity. countdownTimer,
 * timerEnabled and remainingTime are shared between onPause, onResume and the timer, which stop
 * and restart the countdown.
 */
package photos.id.ui;

import app.adapter.PathUtils;
import app.ads.open.AppOpenAdsManager;

import listeners.BaseListener;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;

import display.CutoutHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;

import listeners.SimpleCallback;

import com.google.android.ump.ConsentRequestParameters;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import kotlin.jvm.internal.Ref;

import spans.LinkSpan;

public abstract class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by loadAds once ads can be shown; SplashCountdownTimer reads it to end the countdown
     * early.
     */
    public boolean adShowing;
    /**
     * Limits loadAds to one call across repeated focus changes.
     */
    public boolean adsLoaded;
    public Button declineButton;
    public Button acceptButton;
    /**
     * Length used when onResume restarts a paused countdown; the timer also subtracts it from
     * timerDuration to get its early-exit threshold.
     */
    public long remainingTime;
    public ScrollView scrollView;
    /**
     * True selects the consent page and false the loading bar with countdown; it is assigned only
     * in onCreate.
     */
    public boolean showAgain;
    /**
     * Set only on the countdown path, so onPause and onResume leave the timer alone while the
     * consent page is up.
     */
    public boolean timerEnabled;
    /**
     * Full countdown length, passed to the first startCountdown.
     */
    public long timerDuration;
    /**
     * Null while no countdown runs; onResume takes null as the cue to start a new one.
     */
    public SplashCountdownTimer countdownTimer;
    public RelativeLayout rootLayout;
    public TextView messageView;

    /**
     * Hands this activity to AppOpenAdsManager as its current context, clearing pending state
     * first when finishing is true. The timer calls it on every tick, with finishing true once
     * fewer than 4000 ms remain, and with true from onFinish.
     */
    public static void updateState(SplashActivity splashActivity, boolean finishing) {
        if (!finishing) {
            Application application = splashActivity.getApplication();
            AppOpenAdsManager.getInstance(application).onContextReady(splashActivity);
        } else {
            Application application = splashActivity.getApplication();
            AppOpenAdsManager.getInstance(application).clearPending();
            AppOpenAdsManager.getInstance(splashActivity.getApplication()).onContextReady(splashActivity);
        }
    }

    /**
     * Consent info is requested on every call, with SimpleCallback 24 and 25 as the two listeners;
     * the ad steps below depend only on canShowAds at the moment of the call.
     */
    public final void loadAds() {
        Application application = getApplication();
        AppOpenAdsManager adsManager = AppOpenAdsManager.getInstance(application);
        ConsentRequestParameters sorter = new ConsentRequestParameters.Builder().build();
        SimpleCallback callback = new SimpleCallback(24);
        SimpleCallback fallback = new SimpleCallback(25);
        adsManager.consentManager.requestConsentInfoUpdate(this, sorter, callback, fallback);
        if (adsManager.canShowAds()) {
            AppOpenAdsManager.getInstance(getApplication()).preloadWebView();
            // Marks the ad path so the countdown can end early once its threshold is reached.
            this.adShowing = true;
            AppOpenAdsManager.getInstance(getApplication()).clearPending();
            // no registered listener is expected here
            Iterator iterator = AppOpenAdsManager.getInstance(getApplication()).adListeners.iterator();
            // Any registered listener makes this method throw here, so the list must be empty
            // before the ad is shown.
            if (iterator.hasNext()) {
                throw PathUtils.unexpectedElement(iterator);
            }
            AppOpenAdsManager listenerManager = AppOpenAdsManager.getInstance(getApplication());
            ArrayList arrayList = listenerManager.adListeners;
            if (!arrayList.isEmpty()) {
                ListIterator listIterator = arrayList.listIterator();
                if (listenerManager.canShowAds() && listenerManager.getConfig().isAllowed(listenerManager.appOpenTime) && listIterator.hasNext()) {
                    listIterator.nextIndex();
                    listIterator.next().getClass();
                    throw new ClassCastException();
                }
            }
            // The ad is shown last, after pending state is cleared and the listener list has been
            // checked.
            AppOpenAdsManager.showAppOpenAd(AppOpenAdsManager.getInstance(getApplication()));
        }
    }

    public final void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Both transition animations are 0, so the switch to HomeActivity has none; callers finish
        // this activity themselves.
        overridePendingTransition(0, 0);
    }

    /**
     * Replaces the whole content view, including any consent layout, with an indeterminate bar
     * tinted with progressColor; its height and margins come from dimension resources, with the
     * same margin on start and end.
     */
    public final void showLoadingBar() {
        ProgressBar progressBar = new ProgressBar(this, null, 16842872);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(getColor(R.color.progressColor)));
        progressBar.setIndeterminate(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.progress_bar_height));
        layoutParams.gravity = 80;
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.progress_bar_bottom_margin);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.progress_bar_margin);
        layoutParams.setMarginStart(dimensionPixelSize);
        layoutParams.setMarginEnd(dimensionPixelSize);
        setContentView(progressBar, layoutParams);
    }

    public final void startCountdown(long millis) {
        // Each call makes a new timer and stores it before starting it, so onPause and onDestroy
        // can cancel the running one.
        SplashCountdownTimer splashCountdownTimer = new SplashCountdownTimer(this, millis);
        this.countdownTimer = splashCountdownTimer;
        splashCountdownTimer.start();
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 4369 with result -1 moves on to HomeActivity; any other result leaves
        // the splash in place.
        if (requestCode == 4369 && resultCode == -1) {
            openHome();
            finish();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.accept) {
            // Disabled at once so a second tap cannot store the flag and request consent again.
            view.setClickable(false);
            Boolean bool = Boolean.FALSE;
            // The type switch keys on the class of the default value; Boolean.FALSE gives the name
            // Boolean, so only putBoolean runs and stores false, and later launches skip the
            // consent page.
            String simpleName = bool.getClass().getSimpleName();
            SharedPreferences.Editor edit = getSharedPreferences("music_share_date", 0).edit();
            if ("String".equals(simpleName)) {
                edit.putString("is_splash_show_again", (String) (Object) bool);
            } else if ("Integer".equals(simpleName)) {
                edit.putInt("is_splash_show_again", ((Integer) (Object) bool).intValue());
            } else if ("Boolean".equals(simpleName)) {
                edit.putBoolean("is_splash_show_again", false);
            } else if ("Float".equals(simpleName)) {
                edit.putFloat("is_splash_show_again", ((Float) (Object) bool).floatValue());
            } else if ("Long".equals(simpleName)) {
                edit.putLong("is_splash_show_again", ((Long) (Object) bool).longValue());
            }
            edit.apply();
            // The consent layout is hidden and the loading bar replaces the content while consent
            // info is fetched.
            this.rootLayout.setVisibility(View.GONE);
            showLoadingBar();
            Application application = getApplication();
            AppOpenAdsManager adsManager = AppOpenAdsManager.getInstance(application);
            // The flag starts false and the BaseListener branch sets it false again, so c_2
            // receives false from here on every path.
            Ref.BooleanRef booleanFlag = new Ref.BooleanRef();
            Application adsApplication = adsManager.application;
            if (adsApplication instanceof BaseListener) {
                ((BaseListener) adsApplication).getClass();
                booleanFlag.element = false;
            }
            ConsentRequestParameters sorter = new ConsentRequestParameters.Builder().build();
            androidx.fragment.app.c_2 consentResult = new androidx.fragment.app.c_2(adsManager, booleanFlag, this, 2);
            // The same c_2 object fills both listener slots, so it handles either outcome of the
            // request.
            adsManager.consentManager.requestConsentInfoUpdate(this, sorter, consentResult, consentResult);
        } else if (view.getId() == R.id.decline) {
            // Nothing is stored on decline, so the stored flag stays as it was and the consent
            // page appears again on the next launch.
            finish();
            Application application = getApplication();
            AppOpenAdsManager.getInstance(application).release();
        }
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplied each time the window regains focus, not only once in onCreate.
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        // Ads load only on the countdown path and only on the first focus change; the consent path
        // never calls loadAds here, because showAgain does not change after onCreate.
        if (this.showAgain || this.adsLoaded) {
            return;
        }
        loadAds();
        this.adsLoaded = true;
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        window.clearFlags(134217728);
        window.getDecorView().setSystemUiVisibility(768);
        window.addFlags(Integer.MIN_VALUE);
        // Cutout attributes are applied only on API 28 and above.
        if (sdkInt >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            CutoutHelper.apply(attributes);
            getWindow().setAttributes(attributes);
        }
        if (getApplication() instanceof AbstractApplication) {
            ((AbstractApplication) getApplication()).getClass();
        }
        if (getApplication() instanceof BaseListener) {
            ((BaseListener) getApplication()).getClass();
            this.timerDuration = this.timerDuration;
        }
        Boolean bool = Boolean.TRUE;
        String simpleName = bool.getClass().getSimpleName();
        SharedPreferences sharedPreferences = getSharedPreferences("music_share_date", 0);
        // Same type switch as in onClick: with a Boolean default only getBoolean runs, so a
        // missing key yields true. Example: on first launch there is no key, showAgain is true and
        // the consent page is built; after accept false is stored, and the next launch takes the
        // countdown branch.
        this.showAgain = (Boolean) ("String".equals(simpleName) ? sharedPreferences.getString("is_splash_show_again", (String) (Object) bool) : "Integer".equals(simpleName) ? Integer.valueOf(sharedPreferences.getInt("is_splash_show_again", ((Integer) (Object) bool).intValue())) : "Boolean".equals(simpleName) ? Boolean.valueOf(sharedPreferences.getBoolean("is_splash_show_again", true)) : "Float".equals(simpleName) ? Float.valueOf(sharedPreferences.getFloat("is_splash_show_again", ((Float) (Object) bool).floatValue())) : "Long".equals(simpleName) ? Long.valueOf(sharedPreferences.getLong("is_splash_show_again", ((Long) (Object) bool).longValue())) : null);
        // The countdown path returns before the consent layout is inflated, so rootLayout, the
        // buttons and the message view stay null there.
        if (!this.showAgain) {
            showLoadingBar();
            startCountdown(this.timerDuration);
            this.timerEnabled = true;
            return;
        }
        setContentView(R.layout.splash_activity);
        this.rootLayout = findViewById(R.id.cl);
        this.scrollView = findViewById(R.id.scrollView);
        this.messageView = findViewById(R.id.message);
        this.acceptButton = findViewById(R.id.accept);
        this.declineButton = findViewById(R.id.decline);
        TextView textView = this.messageView;
        PrivacyLinkClickHandler clickHandler = new PrivacyLinkClickHandler(this);
        Context context = textView.getContext();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String string = context.getString(R.string.privacy_policy_text);
        // The policy text is put into the message and then found again, so the three spans cover
        // exactly that text. Example: if the text is Policy and it sits at index 4 of the
        // formatted message, the spans cover 4 to 10. indexOf takes the first match, so if the
        // same words appear earlier in the message, the spans land there.
        String format = String.format(context.getString(R.string.privacy_policy_message), string);
        int indexOf = format.indexOf(string);
        int length = string.length() + indexOf;
        spannableStringBuilder.append(format);
        spannableStringBuilder.setSpan(new LinkSpan(clickHandler, textView), indexOf, length, 33);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.privacy_policy_text)), indexOf, length, 33);
        spannableStringBuilder.setSpan(new UnderlineSpan(), indexOf, length, 33);
        // Bullets are optional: an empty array adds neither the header nor any spacing.
        ArrayList arrayList = new ArrayList(Arrays.asList(context.getResources().getTextArray(R.array.bullet_points)));
        if (!arrayList.isEmpty()) {
            spannableStringBuilder.append("\n\n");
            int length2 = spannableStringBuilder.length();
            spannableStringBuilder.append(context.getString(R.string.what_counts_as_personal_information));
            // The style span covers only the header appended after the blank line.
            spannableStringBuilder.setSpan(new StyleSpan(1), length2, spannableStringBuilder.length(), 33);
            spannableStringBuilder.append("\n\n");
            for (int index = 0; index < arrayList.size(); index++) {
                // Numbers appear only when there are at least two bullets, and blank lines go
                // between bullets but not after the last. Example: three bullets read 1., 2. and
                // 3. with blank lines between them, while a single bullet has no number.
                if (arrayList.size() > 1) {
                    spannableStringBuilder.append(String.valueOf(index + 1)).append(". ");
                }
                spannableStringBuilder.append((CharSequence) arrayList.get(index));
                if (index != arrayList.size() - 1) {
                    spannableStringBuilder.append("\n\n");
                }
            }
        }
        textView.setText(spannableStringBuilder);
        // Without this movement method the LinkSpan in the text would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Posted so MessageHeightLimiter runs after onCreate returns rather than during it.
        this.scrollView.post(new MessageHeightLimiter(this));
        this.acceptButton.setOnClickListener(this);
        this.declineButton.setOnClickListener(this);
        // The layout is shown and animated only if it is not already visible.
        if (this.rootLayout.getVisibility() != 0) {
            this.rootLayout.setVisibility(View.VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.dismiss_anim);
            RelativeLayout relativeLayout = this.rootLayout;
            relativeLayout.startAnimation(loadAnimation);
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks cannot open HomeActivity after this activity
        // is destroyed.
        CountDownTimer countDownTimer = this.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        // Cancelling and nulling the timer together lets onResume see null and start a fresh
        // countdown; without the null, onResume would not restart it.
        if (this.timerEnabled) {
            SplashCountdownTimer splashCountdownTimer = this.countdownTimer;
            if (splashCountdownTimer != null) {
                splashCountdownTimer.cancel();
                this.countdownTimer = null;
            }
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // The restart runs for remainingTime, not timerDuration. On the first resume after
        // onCreate the timer already exists, so a second one is not started.
        if (this.timerEnabled && this.countdownTimer == null) {
            startCountdown(this.remainingTime);
        }
    }
}
