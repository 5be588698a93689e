/*
 * Runs the home screen. onCreate goes through initViewModel into setupActivity, which calls
 * super.onCreate, does one-time setup of the static state in f_2, opens the DAO and picks the
 * navigation start destination by whether this is the first launch. A worker handler on its own
 * update_dao thread, driven by DaoUpdateCallback, gets a message on every resume, while a
 * ContentChangeObserver built on that handler watches external images between onResume and
 * onPause. onDestroy runs releaseResources, which resets the f_2 state and stops the worker
 * thread, and then clears the saved-state holder.
 */
package com.fenvaro.photos.id.activity

import app.ads.open.AppOpenAdsManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import base.BaseContextHelper
import callback.DaoUpdateCallback
import app.promo.PromoState as f_2
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.idphoto.data.HomeBackPressTask
import app.idphoto.data.SpecificPhotoDao
import app.adapter.PathUtils
import feedback.ui.ContentChangeObserver
import provider.ComponentProvider
import session.SessionRegistry
import androidx.activity.enableEdgeToEdge
import androidx.startup.AppInitializer
import text.DpiFormatter
import app.util2.LanguageConfig
import java.io.File
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Ref.BooleanRef

class HomeActivity : AppCompatActivity, ComponentProvider {
    /**
     * Created in setupActivity, so onResume and onPause rely on onCreate having run first; it is
     * registered in onResume and unregistered in onPause.
     */
    lateinit var mObserver: ContentChangeObserver

    @JvmField
    var dao: SpecificPhotoDao? = null

    @JvmField
    var navHostFragment: NavHostFragment? = null

    /**
     * Set in initViewModel only when the application is a ComponentProvider; onDestroy clears it
     * when set.
     */
    @JvmField
    var viewModel: SavedStateHandleHolder? = null

    /**
     * Volatile so that the unlocked first check in getComponentManager sees a manager fully built
     * by another thread.
     */
    @JvmField
    @Volatile
    var componentManager: ActivityComponentManager? = null

    /**
     * Its thread starts when the activity is constructed and is quit in releaseResources, after
     * which messages sent here are no longer handled.
     */
    @JvmField
    val handler: Handler = Handler(
        HandlerThread("update_dao").apply { start() }.looper,
        DaoUpdateCallback(2, this)
    )

    @JvmField
    val lock = Any()

    @JvmField
    var started: Boolean = false

    constructor() : super() {
        addOnContextAvailableListener(androidx.appcompat.app.i_2(this, 1))
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        BaseContextHelper.attach(this, false)
    }

    override fun getComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Double-checked creation: the outer check skips the lock once the manager exists, and the
     * inner check under the lock keeps two racing threads from each building one.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Called from onCreate through initViewModel; it invokes super.onCreate itself, after the
     * window flag is set.
     */
    fun setupActivity(savedInstanceState: Bundle?) {
        // FLAG_SECURE: blocks screenshots of this window
        window.setFlags(8192, 8192)
        super.onCreate(savedInstanceState)
        // The block runs only while f_2.h is false. h becomes true even when the package check
        // fails, so the block is skipped on later creations until releaseResources resets h.
        if (!f_2.h) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            f_2.m = preferences
            f_2.b = 0
            // Each run of the block adds one to the stored rate_dialog_showed_count, read through
            // f_2.m, which was just assigned.
            preferences.edit()
                .putLong("rate_dialog_showed_count", f_2.m.getLong("rate_dialog_showed_count", 0L) + 1L)
                .apply()
            if (f_2.isPackageInstalled(this, "com.android.vending")) {
                val first =
                    ArrayList(Arrays.asList(*this.getResources().getStringArray(2130903047)))
                val myStoreCode: String = Locale.getDefault().country
                val second =
                    ArrayList(Arrays.asList(*this.getResources().getStringArray(2130903054)))
                // The lowercased country code is tried against the second array first, then the
                // uppercased code against the first. A code found only in the first array sets f
                // to eu, and a code in neither leaves it empty.
                if (second.contains(myStoreCode.lowercase(Locale.getDefault()))) {
                    f_2.f = myStoreCode.lowercase(Locale.getDefault())
                } else if (first.contains(myStoreCode.uppercase(Locale.getDefault()))) {
                    f_2.f = "eu"
                } else {
                    f_2.f = ""
                }
                // A non-empty code gets a leading slash, so eu becomes /eu before it is passed to
                // buildPath with the V3 builder; an empty code yields the fixed path
                // V3/PhotoAppList.xml.
                if (!TextUtils.isEmpty(f_2.f)) {
                    f_2.f = "/" + f_2.f
                    f_2.c = DpiFormatter.buildPath(f_2.f, "/PhotoAppList.xml", StringBuilder("V3"))
                } else {
                    f_2.f = ""
                    f_2.c = "V3/PhotoAppList.xml"
                }
                f_2.d = filesDir.toString() + "/icon/"
                f_2.e = filesDir.toString() + "/flashimg/"
                val iconFolder = File(f_2.d)
                // Both folders under filesDir are created when absent; the result of mkdirs is not
                // checked.
                if (!iconFolder.exists()) {
                    iconFolder.mkdirs()
                }

                val flashFolder = File(f_2.e)
                if (!flashFolder.exists()) {
                    flashFolder.mkdirs()
                }

                f_2.i = f_2.m.getInt("start_dialog_times", 0)
                f_2.j = f_2.m.getInt("PLAY_ICON_INDEX", 0)
                f_2.n = f_2.m.getInt("exit_dialog_showed_count", 0)
            }

            f_2.h = true
        }

        val settingsPreferences = getSharedPreferences(getPackageName(), 0)
        // A missing key counts as a first launch; nothing in this file writes appFirstStart.
        val isFirstLaunch: Boolean = settingsPreferences.getBoolean("appFirstStart", true)
        setContentView(2131492901)
        // AppInitializer runs IDPhotoDatabaseInitializer once per process and returns the cached
        // result on later calls, so a recreated activity reuses the same database.
        val database = AppInitializer.getInstance(application)
            .initializeComponent(
                IDPhotoDatabaseInitializer::class.java
            ) as IDPhotoDatabase

        this.dao = database.getSpecificDao()
        // Must exist before onResume registers it with the content resolver.
        this.mObserver = ContentChangeObserver(this.handler)
        val navHost = supportFragmentManager.findFragmentById(2131296871)
        // If the fragment is not a NavHostFragment, navHostFragment stays null and onBackPressed
        // skips its fragment check.
        if (navHost is NavHostFragment) {
            this.navHostFragment = navHost
            val graph = navHost.navController.navInflater
                .inflate(2131755008)
            val navControl = graph
            // The start destination is set on the inflated graph before the graph is assigned,
            // because assigning a graph navigates to its start destination.
            if (isFirstLaunch) {
                navControl.setStartDestination(2131297672)
            } else {
                navControl.setStartDestination(2131296941)
            }
            navHost.navController.graph = graph
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun initViewModel(savedInstanceState: Bundle?) {
        setupActivity(savedInstanceState)
        if (application is ComponentProvider) {
            // The retained holder of the activity's SavedStateHandle: extras are filled only when
            // empty and cleared again in onDestroy.
            val stateHolder = getComponentManager().savedStateHandleHolder
            this.viewModel = stateHolder
            if (stateHolder.isInvalid) {
                stateHolder.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    fun releaseResources() {
        // super.onDestroy runs first. The cleanup below runs only when LanguageConfig.initialized
        // is false; otherwise only that flag is reset to false.
        super.onDestroy()
        if (!LanguageConfig.initialized) {
            // The SessionRegistry singleton is created under its lock when absent, so this path
            // always has an instance.
            val parent = synchronized(SessionRegistry.lock) {
                if (SessionRegistry.instance == null) {
                    SessionRegistry.instance = SessionRegistry()
                }
                SessionRegistry.instance!!
            }
            val updateList = parent.entries
            val iter = updateList.iterator()
            if (iter.hasNext()) {
                throw PathUtils.unexpectedElement(iter)
            }
            // The notifier is sent an empty list, and the entry list is cleared afterwards.
            parent.notifier.update(ArrayList())
            updateList.clear()
            val application = getApplication()
            f_2.g = false
            val preferences = f_2.m
            // The exit count is saved one higher than f_2.n, so an n of 2 stores 3, and n is reset
            // to 0 below; nothing is saved when f_2.m is null.
            if (preferences != null) {
                val editor = preferences.edit()
                editor.putInt("exit_dialog_showed_count", f_2.n + 1)
                editor.putInt("PLAY_ICON_INDEX", f_2.j)
                editor.apply()
            }
            // Clearing h makes the next setupActivity run the one-time block again.
            f_2.h = false
            f_2.p = false
            f_2.o = false
            f_2.k = null
            f_2.l = null
            f_2.n = 0
            AppOpenAdsManager.getInstance(application).release()
        } else {
            LanguageConfig.initialized = false
        }
        // Pending messages are dropped first, then the update_dao looper is quit, so this handler
        // cannot process anything afterwards.
        this.handler.removeCallbacksAndMessages(null)
        this.handler.looper.quitSafely()
    }

    /**
     * Only on the destination also used as the start after the first launch is the top child
     * fragment passed to HomeBackPressTask. If it does not set consumed, default back
     * handling runs.
     */
    public override fun onBackPressed() {
        val consumed = BooleanRef()
        val returnVisitor = HomeBackPressTask(this, consumed)
        val navHost = this.navHostFragment
        if (navHost != null) {
            val current = navHost.navController.currentDestination!!.id
            if (current == 2131296941) {
                val parent = navHostFragment!!
                val fragments = parent.childFragmentManager.fragments
                // The last entry in the child list is taken as the top fragment; with no children,
                // nothing is offered and default handling runs.
                if (!fragments.isEmpty()) {
                    returnVisitor.invoke(fragments[fragments.size - 1])
                }
            }
        }
        if (!consumed.element) {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Edge to edge: transparent system bars drawn over, bar icons to match, display cutout used.
        enableEdgeToEdge()
        this.initViewModel(savedInstanceState)
    }

    public override fun onDestroy() {
        releaseResources()
        val viewModel = this.viewModel
        // Cleared after releaseResources, and only if initViewModel set it.
        if (viewModel != null) {
            viewModel.clear()
        }
    }

    public override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so no media changes are observed while paused.
        getContentResolver().unregisterContentObserver(this.mObserver)
    }

    public override fun onResume() {
        super.onResume()
        // The badge is updated only when f_2.k is set. Any exception, such as a missing view or
        // one that is not a TextView, is swallowed and ends the update silently.
        if (f_2.k != null) {
            try {
                val textBadge = findViewById<View>(
                    2131297212
                ) as TextView
                val count =
                    f_2.t()
                if (count > 0) {
                    findViewById<View>(
                        2131297403
                    ).setVisibility(View.VISIBLE)
                    // Counts above 9, such as 12, use the other background and 9sp text, while
                    // counts from 1 to 9 use 11sp; a count of 0 or less hides the 2131297403 view
                    // instead.
                    if (count > 9) {
                        textBadge.setBackgroundResource(2131231724)
                        textBadge.setText("" + count)
                        textBadge.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            9.0f
                        )
                    } else {
                        textBadge.setBackgroundResource(2131231723)
                        textBadge.setText("" + count)
                        textBadge.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            11.0f
                        )
                    }
                    textBadge.setVisibility(View.VISIBLE)
                    val animation = AnimationUtils.loadAnimation(
                        this,
                        com.fenvaro.photos.id.R.anim.badge_shake
                    )
                    textBadge.startAnimation(animation)
                } else {
                    findViewById<View>(
                        2131297403
                    ).setVisibility(View.GONE)
                }
            } catch (e: Exception) {
            }
        }

        // Passing true also reports changes to descendant URIs of the external images collection.
        getContentResolver().registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            this.mObserver
        )
        // Sends message 1 to the worker thread on every resume, where DaoUpdateCallback handles
        // it.
        this.handler.obtainMessage(1).sendToTarget()
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
