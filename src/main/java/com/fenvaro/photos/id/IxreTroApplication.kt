/*
 * Sets up the process-wide state of the app. On VMs without built-in multidex, it installs the
 * secondary dex files before anything else runs. In onCreate, it forces the component into
 * existence, fills the shared background color registry and configures the shared PhotoConfig from
 * the default preferences. getComponent and ensureInitialized both read the component through
 * componentManager. ensureInitialized calls super.onCreate itself, so onCreate must go through it
 * rather than calling super directly.
 */
package com.fenvaro.photos.id

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log
import background.BackgroundColorRegistry
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import component.LazyValue
import config.AppConfig
import contact.ContactInfo
import dex.DexInstaller
import di.AppComponent
import holder.ComponentHolder
import net.fenvaro.android.xmlparser.application.AbstractApplication
import app.photo.PhotoConfig
import provider.ComponentProvider
import text.DpiFormatter
import app.util2.AdPeriodUtils
import app.util2.LanguageConfig
import java.io.File

class IxreTroApplication : AbstractApplication(), ComponentProvider {
    /**
     * Set on the first ensureInitialized call so that the component is forced only once; nothing
     * here resets it.
     */
    @JvmField
    var initialized = false

    /**
     * Holds the component that getComponent returns and that ensureInitialized forces on first
     * use.
     */
    @JvmField
    val componentManager = LazyValue(ComponentHolder(14, this))

    override fun getAppConfig(): AppConfig {
        return AppConfig(2, 1)
    }

    // Installs the secondary dex files on VMs without built-in multidex support.
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val installedApks = DexInstaller.installedApks
        Log.i("MultiDex", "Installing application")
        if (DexInstaller.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // Reading applicationInfo can throw a RuntimeException on a test context; that
                // case is folded into null so that the check below handles both.
                val applicationInfo: ApplicationInfo? = try {
                    base.applicationInfo
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    // Returning here skips both the install and the install done log.
                    return
                }
                // sourceDir is the path of the installed APK and dataDir is the app's private data
                // directory.
                DexInstaller.install(base, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Any failure is rethrown as a RuntimeException carrying the original message, so
                // application start fails here.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    override fun getComponent(): Any {
        return componentManager.getComponent()
    }

    override fun getPrivacyPolicyUrl(): String {
        return "https://policy.example/privacy"
    }

    override fun getContactInfo(): ContactInfo {
        return ContactInfo("idphoto.passportphoto.maker", "support@mail.example")
    }

    fun ensureInitialized() {
        if (!initialized) {
            // Only the first call fetches the component and casts it to AppComponent, which throws
            // ClassCastException if the component is of another type.
            initialized = true
            (componentManager.getComponent() as AppComponent).javaClass
        }
        // super.onCreate runs on every call, not only the first, so calling this twice runs the
        // framework onCreate twice.
        super.onCreate()
    }

    override fun onCreate() {
        ensureInitialized()
        AdPeriodUtils.enabled = true
        // The registry is created with an empty list only when absent; the entries below are
        // appended to whatever list it already holds, the six solid ones first and then the two
        // gradient ones.
        if (BackgroundColorRegistry.instance == null) {
            val registry = BackgroundColorRegistry()
            registry.colors = ArrayList()
            BackgroundColorRegistry.instance = registry
        }
        val registry = BackgroundColorRegistry.instance
        val colors = registry.colors
        // Solid background colors
        val background1 = BackgroundColor(false, 2131231215)
        // Solid entries, built with the flag false, get only color; gradient entries, built with
        // the flag true, get a start and an end color instead.
        background1.color = getColor(2131099893)
        colors.add(background1)
        val background2 = BackgroundColor(false, 2131231222)
        background2.color = getColor(2131099898)
        colors.add(background2)
        val background3 = BackgroundColor(false, 2131231221)
        background3.color = getColor(2131099897)
        colors.add(background3)
        val background4 = BackgroundColor(false, 2131231219)
        background4.color = getColor(2131099895)
        colors.add(background4)
        val background5 = BackgroundColor(false, 2131231216)
        background5.color = getColor(2131099894)
        colors.add(background5)
        val background6 = BackgroundColor(false, 2131231220)
        background6.color = getColor(2131099896)
        colors.add(background6)
        // Gradient background colors
        val background7 = BackgroundColor(true, 2131231217)
        background7.gradientStartColor = getColor(2131099918)
        background7.gradientEndColor = getColor(2131099917)
        colors.add(background7)
        val background8 = BackgroundColor(true, 2131231218)
        background8.gradientStartColor = getColor(2131099920)
        background8.gradientEndColor = getColor(2131099919)
        colors.add(background8)
        // The settings screen keeps the photo format and resolution in the default preferences.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val builder = StringBuilder()
            .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString())
        val path = DpiFormatter.buildPath(File.separator, "IDPhoto", builder)
        // Both preferences default to 0 when unset, which selects 300 and JPEG below.
        val resolution = sharedPreferences.getInt("key-photo-resolution", 0)
        val photoFormate = sharedPreferences.getInt("key-photo-format", 0)
        val instance = PhotoConfig.getInstance()
        instance.dir = path
        // Maps the stored resolution to a size: 1 gives 350, 2 gives 450, 3 gives 600 and 4 gives
        // 1200, while 0 or any other value gives 300; a stored 3, for example, sets size to 600.
        val size =
            if (resolution == 1) 350 else if (resolution == 2) 450 else if (resolution == 3) 600 else if (resolution == 4) 1200 else 300
        instance.size = size
        instance.name = "IDPhoto"
        // JPEG is the default; only a stored 1 picks PNG and only a stored 2 picks WEBP.
        var format = Bitmap.CompressFormat.JPEG
        if (photoFormate == 1) {
            format = Bitmap.CompressFormat.PNG
        } else if (photoFormate == 2) {
            format = Bitmap.CompressFormat.WEBP
        }
        instance.format = format
        // The language is applied last, after the registry and the photo config are set.
        LanguageConfig.applyLanguage(
            this
        )
    }

}
