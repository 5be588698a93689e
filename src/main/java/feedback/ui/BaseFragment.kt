package feedback.ui

import androidx.navigation.NavController
import androidx.navigation.Navigation
import ads.AdManager
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.app.ActivityCompat
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment
import di.FragmentComponent
import di.UiCallback
import dialogs.PermissionDialog
import listeners.DialogActionListener
import permission.PermissionUtils
import dagger.hilt.android.internal.managers.FragmentComponentManager as f_2
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as h_2
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base class for fragments that hold an injected UI callback and handle
 * ad-gated navigation, runtime permissions and system bar appearance.
 */
open class BaseFragment : Fragment(), GeneratedComponentManager<Any> {

    // Wrapped context and whether getContext may still return it while detached
    private var wrappedContext: h_2? = null
    /**
     * Set once, together with wrappedContext. While it is true, getContext() keeps returning the
     * wrapped context even when the fragment's own context is null.
     */
    private var contextAvailable: Boolean = false

    /**
     * Volatile so the unlocked null check in b() sees an assignment made under the lock on another
     * thread.
     */
    @Volatile
    private var componentManager: f_2? = null
    /**
     * True from the moment navigateWithAd shows an ad until T() runs the deferred navigation.
     */
    private var pendingAdShown: Boolean = false
    private var pendingRequestCode: Int = 0
    private var pendingArgs: Bundle? = null

    // Navigation controller of the hosting activity
    var navController: NavController? = null

    // Application-provided UI callback instance
    protected lateinit var uiCallback: UiCallback

    /**
     * The pro purchase from the app store's billing (billing.PurchaseStore, a stand-in here, see
     * README): none, the app counts as unpaid.
     */
    protected val hostCallback: Any?
        get() = billing.PurchaseStore.INSTANCE.purchase

    // Flags persisted in shared preferences
    private var storagePermissionDialogShown = false
    private var cameraPermissionDialogShown = false

    // Listener passed to the permission rationale dialogs
    private val dialogCancelListener = DialogActionListener(11, this@BaseFragment)

    // Lock used for lazy initialization of component manager
    private val lock = Any()

    // Flag to ensure UI callback initialized only once
    private var uiCallbackInitialized = false

    // Main thread handler
    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Called when the fragment is attached to an Activity.
     * Fails when attached again with a different context.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapped = wrappedContext
        // Fails when the existing wrapped context resolves to a different activity than the one
        // now attached.
        check(wrapped == null || f_2.findActivity(wrapped) == activity) {
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        }
        // Both onAttach overloads run these, and each one does its work only the first time.
        ensureWrappedContext()
        initUiCallbackOnce()
    }

    /**
     * Called when the fragment is attached to a Context.
     * Initializes contextual state and reads previously-shown permission flags.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureWrappedContext()
        initUiCallbackOnce()

        // Restore permission rationale shown flags for this app
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).let { prefs ->
            storagePermissionDialogShown =
                prefs.getBoolean(STORAGE_PERMISSION_DIALOG_SHOWN_KEY, false)
            cameraPermissionDialogShown =
                prefs.getBoolean(CAMERA_PERMISSION_DIALOG_SHOWN_KEY, false)
        }
    }

    /**
     * Clean up pending navigation bundle.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingArgs?.clear()
        this.pendingArgs = null
    }

    /**
     * Persist permission rationale flags.
     */
    override fun onPause() {
        super.onPause()
        // Writes to the same package-named private preferences file that onAttach reads. Nothing
        // is saved when there is no context.
        context?.let { ctx ->
            ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean(STORAGE_PERMISSION_DIALOG_SHOWN_KEY, storagePermissionDialogShown)
                .putBoolean(CAMERA_PERMISSION_DIALOG_SHOWN_KEY, cameraPermissionDialogShown).apply()
        }
    }

    /**
     * Return inflater cloned with the wrapped fragment context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val wrapper = f_2.createContextWrapper(inflater, this@BaseFragment)
        // Inflated views receive the h_2 wrapper as their context.
        return inflater.cloneInContext(wrapper)
    }

    /**
     * Map permission request codes to handlers for camera/storage and show
     * rationale if permissions were denied.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        val deniedPermissions = mutableListOf<String>()
        val rationaleNeeded = mutableListOf<String>()

        // A refused permission goes to rationaleNeeded when e_2.j returns true, otherwise to
        // deniedPermissions. Without an activity, both lists stay empty.
        activity?.let { activity ->
            grantResults.forEachIndexed { index, result ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                        rationaleNeeded.add(permissions[index])
                    } else {
                        deniedPermissions.add(permissions[index])
                    }
                }
            }
        }

        // Any entry in deniedPermissions only sets the shown flag, so the next rationale call
        // opens the dialog instead of requesting again. When only rationaleNeeded has entries,
        // nothing happens.
        if (deniedPermissions.size > 0) {
            when (requestCode) {
                CAMERA_PERMISSION_REQUEST_CODE -> {
                    cameraPermissionDialogShown = true
                }

                STORAGE_PERMISSION_REQUEST_CODE -> {
                    storagePermissionDialogShown = true
                }
            }
        } else if (rationaleNeeded.size <= 0) {
            // Reached when every result was granted, including an empty grantResults. Access is
            // checked again before the granted callback runs.
            when (requestCode) {
                CAMERA_PERMISSION_REQUEST_CODE -> {
                    // Re-check camera access before reporting success
                    if (context?.let { ctx ->
                            PermissionUtils.hasPermissions(arrayOf(Manifest.permission.CAMERA), ctx as h_2)
                        } == true) {
                        onCameraPermissionGranted()
                    } else {
                        // The flag is set first so showCameraPermissionRationale opens the dialog
                        // instead of requesting the permission again.
                        cameraPermissionDialogShown = true
                        showCameraPermissionRationale()
                    }
                }

                STORAGE_PERMISSION_REQUEST_CODE -> {
                    if (hasStorageAccess()) {
                        onStoragePermissionGranted()
                    } else {
                        storagePermissionDialogShown = true
                        showStoragePermissionRationale()
                    }
                }

            }
        }
    }

    /**
     * Performs the navigation that was deferred while an ad was shown.
     */
    override fun onResume() {
        super.onResume()
        if (pendingAdShown) {
            // Cleared before navigating so the deferred navigation runs at most once; the request
            // code is then reset to -1.
            pendingAdShown = false
            performPendingNavigation(this.pendingRequestCode, this.pendingArgs)
            this.pendingArgs = null
            this.pendingRequestCode = -1
        }
    }

    /**
     * Set status/navigation bar appearance depending on subclass overrides.
     */
    override fun onStart() {
        super.onStart()
        try {
            val activity = requireActivity()
            val window = activity.window
            val decorView = activity.window.decorView
            val statusBarController = WindowInsetsControllerCompat(window, decorView)

            statusBarController.isAppearanceLightStatusBars = shouldShowStatusBarLight()
            statusBarController.isAppearanceLightNavigationBars = shouldShowNavBarLight()
        } catch (err: IllegalStateException) {
            // Any IllegalStateException here leaves the bar appearance as it was.
            Log.e(TAG, "setAppearanceLightStatusBars error:$err")
        }
    }

    /**
     * Obtain the navigation controller for the hosting activity after the view is created.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        activity?.let { act ->
            navController = Navigation.findNavController(act, 2131296871)
        }
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    override fun generatedComponent(): Any {
        // Double-checked locking: only the first caller creates f_2, and later calls skip the
        // lock.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = f_2(this)
                }
            }
        }
        // Not null here because the block above always assigns it.
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() =
        DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    // Reads uiCallback, failing when it is not initialized
    protected open fun initUiCallback() {
        uiCallback
    }

    /** Throws IllegalStateException unless the pro version is purchased. */
    protected fun checkProStatus() {
        check(hostCallback != null) { "no pro purchase" }
    }

    /**
     * Check storage permission availability in the current context.
     */
    protected fun hasStorageAccess(): Boolean {
        return context?.let { ctx ->
            PermissionUtils.hasPermissions(PermissionUtils.storagePermissions(), ctx as h_2)
        } == true
    }

    /**
     * Callback invoked when camera permission has been granted.
     */
    protected open fun onCameraPermissionGranted() {

    }

    /**
     * Callback invoked when storage permission has been granted.
     */
    protected open fun onStoragePermissionGranted() {

    }

    /** Goes up in the navigation graph; false without a controller or with nothing to go up to. */
    fun navigateUp(): Boolean = navController?.navigateUp() ?: false

    /** Back press of the screen: leaves it by navigating up; returns true, the press is handled. */
    open fun handleBack(): Boolean {
        navigateUp()
        return true
    }

    /** Destination id the current back stack entry must have for pending navigation; -1 by default. */
    protected open fun getRequestTypeId(): Int = -1

    /**
     * Present camera permission rationale or request the runtime permission.
     * If a rationale has been previously shown, show the rationale dialog first.
     */
    protected fun showCameraPermissionRationale() {
        if (cameraPermissionDialogShown) {
            val ctx = context as h_2
            PermissionDialog(ctx, 1, dialogCancelListener).dialog?.takeIf { !it.isShowing }
                ?.show()
        } else {
            // The request code routes the result back through onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Present storage permission rationale or request the runtime permission.
     */
    protected fun showStoragePermissionRationale() {
        if (storagePermissionDialogShown) {
            val ctx = context as h_2
            PermissionDialog(ctx, 0, dialogCancelListener).dialog?.takeIf { !it.isShowing }
                ?.show()
        } else {
            requestPermissions(PermissionUtils.storagePermissions(), STORAGE_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Create the wrapped context from the fragment's own context once.
     */
    private fun ensureWrappedContext() {
        if (this.wrappedContext == null) {
            val superContext = super.getContext()
            this.wrappedContext = f_2.createContextWrapper(superContext, this) as h_2
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun initUiCallbackOnce() {
        if (!uiCallbackInitialized) {
            // The flag is set before the lookup, so a failing lookup is not retried on a later
            // attach.
            uiCallbackInitialized = true
            uiCallback =
                ((generatedComponent() as FeedbackFragmentInjector) as FragmentComponent).singletonComponent.uiCallbackProvider.get() as UiCallback
        }
    }

    /**
     * Return the wrapped context, or null when the fragment has no context.
     */
    override fun getContext(): Context? {
        // Null only when the fragment has no context and contextAvailable is false; otherwise the
        // wrapped context, created on demand.
        if (super.getContext() == null && !contextAvailable) {
            return null
        }
        ensureWrappedContext()
        return wrappedContext
    }

    /**
     * Determine nav bar icon/color appearance producing a reasonable default for most fragments.
     */
    protected open fun shouldShowNavBarLight(): Boolean {
        // CameraXFragment gets false here and in shouldShowStatusBarLight; every other fragment
        // gets true.
        return this !is CameraXFragment
    }

    /**
     * Determine status bar icon appearance (light or dark) for this fragment.
     */
    protected open fun shouldShowStatusBarLight(): Boolean {
        return this !is CameraXFragment
    }

    /**
     * If the current destination matches this fragment's id,
     * navigate to the given destination id with the given args.
     */
    protected fun performPendingNavigation(requestCode: Int, bundle: Bundle?) {
        if (navController != null) {
            val currentEntry = navController!!.currentBackStackEntry
            // Navigates only when the current entry's destination equals getRequestTypeId(); with
            // the default -1, that needs a destination id of -1.
            if (currentEntry != null && currentEntry.destination.id == getRequestTypeId()) {
                // requestCode is passed as the destination id.
                navController!!.navigate(requestCode, bundle, null)
            }
        }
    }

    /**
     * Trigger ad presentation and schedule pending navigation to be performed after ad dismissal.
     * If no ad is shown immediately perform navigation directly.
     */
    fun navigateWithAd(requestCode: Int, bundle: Bundle?) {
        activity?.let { activity ->
            val application = activity.application
            val adVisible = AdManager.getInstance(application).showInterstitial(activity, null)
            // When an ad is shown, navigation waits for T(); otherwise it happens now.
            pendingAdShown = adVisible
            if (!adVisible) {
                performPendingNavigation(requestCode, bundle)
            } else {
                pendingRequestCode = requestCode
                pendingArgs = bundle
            }
        }
    }

    // Companion constants for keys and request codes
    companion object {
        private const val TAG = "BaseFragment"
        private const val STORAGE_PERMISSION_DIALOG_SHOWN_KEY = "showStoragePermissionDialog"
        private const val CAMERA_PERMISSION_DIALOG_SHOWN_KEY = "showCameraPermissionDialog"
        /**
         * The two request codes must differ, because onRequestPermissionsResult tells the requests
         * apart by them.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE =
            3

        const val STORAGE_PERMISSION_REQUEST_CODE: Int =
            2
    }
}
