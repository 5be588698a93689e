/*
 * Keeps one process-wide record of how often the app has come to the foreground, and uses it with
 * an ads config to decide whether to launch a full-screen promotion for another app. The
 * constructor registers activity callbacks and a process lifecycle observer. ON_CREATE loads the
 * saved open count. Each ON_START runs onAppOpened shortly afterwards, which raises and saves that
 * count and rebuilds the config. tryShowPromotion then reads the config and the count, checks the
 * gift list in f_2 and files on disk, and may start PromotionInterstitialActivity. Ads are gated
 * on consent through canShowAds.
 */
package app.ads.open

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.promo.PromoState as f_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

import net.fenvaro.android.xmlparser.activity.ExitRateActivity
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity
import net.fenvaro.android.xmlparser.activity.ReInstallActivity
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity

import photos.id.ui.SplashActivity
import app.ads.config.AdsConfig
import app.promo.GiftItem
import text.DpiFormatter
import app.helper.ResultHelper
import app.lifecycle.AdsActivityCallbacks
import app.adapter.PathUtils
import ui.visibility.VisibilityHandler
import ui.visibility.VisibilityListener

/**
 * Building an instance registers lifecycle callbacks and an observer, so each extra instance adds
 * one more registration; getInstance exists to keep that to a single instance.
 */
class AppOpenAdsManager(@JvmField val application: Application) : LifecycleEventObserver {
    /**
     * Private preferences file that holds only the saved open count here; the start-dialog keys
     * live in the default preferences held in f_2.m.
     */
    val preferences: SharedPreferences = application.getSharedPreferences("ads_helper_config", Context.MODE_PRIVATE)
    @JvmField
    val adListeners = ArrayList<Any?>()
    /**
     * Filled only in the VisibilityHandler branch of init; for other applications it stays empty.
     */
    val excludedActivities = ArrayList<Class<*>>()
    @JvmField
    val consentManager: ConsentInformation = UserMessagingPlatform.getConsentInformation(application)
    /**
     * Set back to false on every onAppOpened and on release.
     */
    val loading = AtomicBoolean(false)

    var activityRef: WeakReference<*>? = null
    var adContainer: FrameLayout? = null
    var config: AdsConfig
    @JvmField
    var appOpenTime = 0
    /**
     * Set only when preloadWebView gets through without an exception, and cleared on every
     * onAppOpened so each open preloads again.
     */
    var webViewReady = false
    var enabled = true
    var adLoading = false
    var pendingAd = false
    var adShown = false
    /**
     * Either 2 or 4 depending on the application type, and passed as the first argument of the
     * fallback AdsConfig.
     */
    val limit: Int

    init {
        if (application is VisibilityHandler) {
            adListeners.clear()
            val handler = application as VisibilityHandler
            limit = 2

            val country = Locale.getDefault().country
            val locale = Locale.getDefault()
            val countryCode = country.uppercase(locale)
            if (!TextUtils.isEmpty(countryCode)) {
                TextUtils.equals("RU", countryCode)
            }

            // Clearing first keeps a repeated init from adding duplicates; the list ends with six
            // classes, AppOpenAdsActivity followed by the five added together.
            excludedActivities.clear()
            excludedActivities.add(AppOpenAdsActivity::class.java)
            val activities = ArrayList<Class<*>>()
            activities.add(SplashActivity::class.java)
            activities.add(GiftWithGameActivity::class.java)
            activities.add(ExitRateActivity::class.java)
            activities.add(FeedbackActivity::class.java)
            activities.add(ReInstallActivity::class.java)
            excludedActivities.addAll(activities)
        } else {
            limit = 4
        }

        // An application that supplies its own config takes precedence; otherwise a default is
        // built from limit.
        config = if (application is IAdsHelperConfig) {
            (application as IAdsHelperConfig).createAdsConfig()
        } else {
            AdsConfig(limit, 0)
        }

        application.registerActivityLifecycleCallbacks(AdsActivityCallbacks(1, this))
        // The process owner sends ON_CREATE once per process and ON_START each time the app's
        // first visible screen starts, and these events drive onStateChanged.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * A consent exemption answers true without asking the consent SDK; otherwise the answer comes
     * from the SDK's current consent state.
     */
    fun canShowAds(): Boolean {
        val app = application
        return if (ResultHelper.isConsentExempt(app)) true else consentManager.canRequestAds()
    }

    fun onFragmentViewCreated(fragment: Fragment?, viewGroup: ViewGroup) {
        val listeners = adListeners
        if (listeners.isNotEmpty()) {
            notifyListeners(this, listeners.listIterator())
        }
    }

    fun onFragmentAttached(activity: FragmentActivity?, viewGroup: ViewGroup, isTopFragment: Boolean) {
        if (adListeners.isEmpty()) return

        val iterator = adListeners.listIterator()
        if (canShowAds()) {
            if (iterator.hasNext()) {
                iterator.nextIndex()
                iterator.next()!!
                throw ClassCastException()
            }
        }
    }

    /**
     * Called from the posted ON_START task, so it runs once per foreground start and resets
     * per-open state.
     */
    fun onAppOpened() {
        appOpenTime++
        adShown = false
        // The count is saved after it is raised, so the stored value always matches the one in
        // memory.
        preferences.edit().putInt("app_open_time", appOpenTime).apply()

        // Сбрасываем конфигурацию для нового показа
        config = if (application is IAdsHelperConfig) {
            (application as IAdsHelperConfig).createAdsConfig()
        } else {
            AdsConfig(limit, 0)
        }

        loading.set(false)
        webViewReady = false
        adLoading = false

        // Views are removed before the reference is dropped, so a still-attached container doesn't
        // keep old ad views.
        adContainer?.removeAllViews()
        adContainer = null

        val iterator = adListeners.iterator()
        if (iterator.hasNext()) {
            throw PathUtils.unexpectedElement(iterator)
        }
    }

    fun onAppPaused() {
        val iterator = adListeners.iterator()
        if (iterator.hasNext()) {
            throw PathUtils.unexpectedElement(iterator)
        }
    }

    /**
     * Constructing a WebView with the application context warms it up; any exception is printed
     * and leaves webViewReady false, so a later call tries again.
     */
    fun preloadWebView() {
        if (webViewReady) return

        try {
            WebView(application)
            val iterator = adListeners.iterator()
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            webViewReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onContextReady(context: Context) {
        val iterator = adListeners.iterator()
        if (iterator.hasNext()) {
            throw PathUtils.unexpectedElement(iterator)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Read here, before any ON_START, so onAppOpened increments the saved value rather
            // than zero.
            appOpenTime = preferences.getInt("app_open_time", 0)
        } else if (event == Lifecycle.Event.ON_START) {
            // onAppOpened runs on the main thread 100 ms after ON_START rather than inside the
            // lifecycle callback.
            Handler(Looper.getMainLooper()).postDelayed({ onAppOpened() }, 100L)
        }
    }

    /**
     * Lets go of what the manager holds for the screens (listeners, the ad container and the
     * activity) when the app's last screen closes.
     */
    fun release() {
        adListeners.clear()
        adContainer?.removeAllViews()
        adContainer = null
        activityRef = null
        loading.set(false)
    }

    fun clearPending() {
        val iterator = adListeners.iterator()
        if (iterator.hasNext()) {
            throw PathUtils.unexpectedElement(iterator)
        }
    }

    /**
     * Returns true only after it has started PromotionInterstitialActivity; every failed check
     * falls through to false.
     */
    fun tryShowPromotion(activity: FragmentActivity, listener: VisibilityListener): Boolean {
        var shown = false
        clearPending()
        val isHelperConfig = application is IAdsHelperConfig
        var promoLoaded = false

        // promoLoaded is true when the banner file of the selected gift exists; an index past the
        // list's end falls back to the first item, e.g. index 5 in a list of 3 uses item 0.
        if (isHelperConfig) {
            val gifts = f_2.l
            if (gifts != null && gifts.isNotEmpty()) {
                val index = f_2.b
                val giftItem = if (gifts.size <= index) {
                    gifts[0] as GiftItem?
                } else {
                    gifts[index] as GiftItem?
                }

                if (giftItem != null) {
                    val iconPath = DpiFormatter.buildPath(giftItem.packageName, ".icon_bannerPath", StringBuilder())
                    val bannerPath = DpiFormatter.buildPath(f_2.d, iconPath, StringBuilder())
                    promoLoaded = File(bannerPath).exists()
                }
            }
        }

        val cfg = config
        // Skipping interval 0 avoids a modulo by zero. Example: interval 3 and counter 4 gives 5,
        // while counter 6 stays 6.
        if (cfg.interval != 0 && cfg.counter % cfg.interval != 0) {
            cfg.counter = cfg.counter + 1
        }

        val openTime = appOpenTime
        // Mode 1 never shows on an open count of 0; every other mode asks the config directly.
        val shouldShowAds = when (cfg.mode) {
            1 -> if (openTime > 0) cfg.shouldShow(openTime, promoLoaded) else false
            else -> cfg.shouldShow(openTime, promoLoaded)
        }

        if (shouldShowAds && isHelperConfig) {
            val helperConfig = application as IAdsHelperConfig
            val listener2 = listener

            if (!f_2.G(activity)) {
                val gifts = f_2.l

                // Needs a non-empty gift list and the Play Store package installed on the device.
                if (gifts != null && gifts.isNotEmpty() &&
                    f_2.isPackageInstalled(activity, "com.android.vending")) {
                    val giftItem2 = if (f_2.l.size <= f_2.b) {
                        f_2.l[0] as GiftItem?
                    } else {
                        f_2.l[f_2.b] as GiftItem?
                    }

                    // A gift pointing to this app itself, or with no package name, is never
                    // promoted.
                    if (giftItem2 != null &&
                        !TextUtils.equals(giftItem2.packageName, activity.packageName) &&
                        !TextUtils.isEmpty(giftItem2.packageName)) {

                        // The default preferences are fetched lazily and cached in f_2.m for later
                        // calls.
                        if (f_2.m == null) {
                            f_2.m = PreferenceManager.getDefaultSharedPreferences(activity)
                        }

                        // A new gift package restarts the count: f_2.i becomes 0 and the package
                        // name is stored, so counts are kept per promoted package.
                        if (giftItem2.packageName != f_2.m.getString("start_dialog_packagename", "")) {
                            f_2.i = 0
                            val editor: SharedPreferences.Editor = f_2.m.edit()
                            editor.putInt("start_dialog_times", f_2.i)
                            editor.putString("start_dialog_packagename", giftItem2.packageName)
                            editor.apply()
                        }

                        val times = f_2.m.getInt("start_dialog_times", 0)
                        // Leaves the stored count at f_2.i + 1 without changing f_2.i itself; e.g.
                        // f_2.i 0 with stored 0 writes 1.
                        if (times - f_2.i != 1) {
                            f_2.m.edit().putInt("start_dialog_times", f_2.i + 1).apply()
                        }

                        val dialogTimes = f_2.i
                        // Shows only on counts 0, 2, 4, 6 and 8.
                        if (dialogTimes < 10 && dialogTimes % 2 == 0) {
                            // Randomly pick one of the banners, or show the promotion without a banner
                            var noBannerIdx: Int
                            val noBanner: Boolean

                            // With no banners, the promotion always goes without a banner. With
                            // both banners, index 0 or 1 picks a banner and index 2, possible only
                            // when a summary exists, shows none. With one banner, index 1 shows
                            // none only if a summary exists.
                            if (TextUtils.isEmpty(giftItem2.banner) && TextUtils.isEmpty(giftItem2.secondBanner)) {
                                noBannerIdx = 0
                                noBanner = true
                            } else if (!TextUtils.isEmpty(giftItem2.banner) && !TextUtils.isEmpty(giftItem2.secondBanner)) {
                                val chosenBools = booleanArrayOf(false, false, !TextUtils.isEmpty(giftItem2.summary))
                                // Seeding from the current time gives a different pick on each
                                // call.
                                noBannerIdx = Random(System.currentTimeMillis()).nextInt(
                                    if (TextUtils.isEmpty(giftItem2.summary)) 2 else 3
                                )
                                noBanner = chosenBools[noBannerIdx]
                            } else {
                                val chosenBools = booleanArrayOf(false, !TextUtils.isEmpty(giftItem2.summary))
                                noBannerIdx = Random(System.currentTimeMillis()).nextInt(2)
                                noBanner = chosenBools[noBannerIdx]
                            }

                            var bannerPath = DpiFormatter.buildPath(giftItem2.packageName, ".icon_bannerPath", StringBuilder())
                            var banner = giftItem2.banner

                            if (!noBanner) {
                                val bannerVariants = arrayOf(banner, giftItem2.secondBanner)
                                val pathVariants = arrayOf(
                                    DpiFormatter.buildPath(giftItem2.packageName, ".icon_bannerPath", StringBuilder()),
                                    DpiFormatter.buildPath(giftItem2.packageName, ".icon_bannerPath2", StringBuilder())
                                )

                                // An empty banner slot is swapped for the other one; e.g. only
                                // secondBanner set with index 0 moves to index 1, which uses
                                // ".icon_bannerPath2".
                                if (TextUtils.isEmpty(bannerVariants[noBannerIdx])) {
                                    if (noBannerIdx == 0) {
                                        noBannerIdx++
                                    } else {
                                        noBannerIdx--
                                    }
                                }

                                banner = bannerVariants[noBannerIdx]
                                bannerPath = pathVariants[noBannerIdx]
                            }

                            val bannerVariantPath = DpiFormatter.buildPath(f_2.d, bannerPath, StringBuilder())
                            // A missing banner file resets f_2.i to 0, so nothing shows this time.
                            if (!File(bannerVariantPath).exists()) {
                                f_2.i = 0
                            } else {
                                // The listener is handed over through a static field before the
                                // activity starts, so it is already set when the activity is
                                // created.
                                PromotionInterstitialActivity.d0 = listener2

                                val intent = Intent(activity, PromotionInterstitialActivity::class.java)
                                // "path" and "banner" carry the chosen variant, while
                                // "banner_path" always carries the first banner field.
                                intent.putExtra("path", bannerPath)
                                intent.putExtra("icon", giftItem2.icon)
                                intent.putExtra("title", giftItem2.title)
                                intent.putExtra("desc_key", giftItem2.descKey)
                                intent.putExtra("desc", giftItem2.desc)
                                intent.putExtra("package_name", giftItem2.packageName)
                                intent.putExtra("banner", banner)
                                intent.putExtra("banner_path", giftItem2.banner)
                                intent.putExtra("without_banner", noBanner)
                                activity.startActivity(intent)

                                shown = true
                            }
                        }
                    }
                }
            }
        }

        return shown
    }

    companion object {
        @Volatile
        private var instance: AppOpenAdsManager? = null

        /** The one manager of the process, made for the application on first use. */
        @JvmStatic
        fun getInstance(application: Application): AppOpenAdsManager {
            // The check outside the lock avoids locking once the instance exists; the check inside
            // stops two threads from both constructing one and registering its callbacks twice.
            return instance ?: synchronized(this) {
                instance ?: AppOpenAdsManager(application).also { instance = it }
            }
        }

        @JvmStatic
        fun notifyListeners(manager: AppOpenAdsManager, listeners: ListIterator<Any?>) {
            if (manager.canShowAds()) {
                if (listeners.hasNext()) {
                    listeners.nextIndex()
                    listeners.next()!!
                    throw ClassCastException()
                }
            }
        }

        @JvmStatic
        fun showAppOpenAd(manager: AppOpenAdsManager) {
            // adShown is set whenever consent and enabled allow it, even if no listener follows.
            if (manager.canShowAds() && manager.enabled) {
                manager.adShown = true
                val iterator = manager.adListeners.listIterator()
                val cfg = manager.config
                val openTime = manager.appOpenTime
                // Mode 1 only shows after the first recorded app open
                val shouldShow = when (cfg.mode) {
                    1 -> openTime > 0
                    else -> true
                }
                if (shouldShow && iterator.hasNext()) {
                    iterator.nextIndex()
                    iterator.next()!!
                    throw ClassCastException()
                }
            }
        }
    }
}
