/*
 * Hosts a swipeable full-screen media viewer. It combines a ViewPager2 over mediaItems, a banner
 * ad panel, a top bar and an optional overlay, and subclasses supply the UI through the abstract
 * view hooks. On attach it rates the device once, from total memory and the highest CPU frequency,
 * into a shared level. onCreate reads the entry item and any saved page, and onCreateView and
 * onViewCreated build the pager and wire the page-change callback. loadCurrentMedia then starts
 * the current page's video or image. Work that needs a resumed page fragment is posted on
 * mainHandler, whose queue is cleared when the view is destroyed.
 */
package app.detail

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import gallery.dismiss.DismissCallback
import app.ads.open.AppOpenAdsManager
import app.detail.LoadCurrentMediaTask as RunnableTask
import app.gallery.util.MediaUtils
import com.fenvaro.photos.gallery.simple.R
import app.photo.state.SharedEvents
import app.photoview.TransitionEndListener
import app.transition.DetailTransition
import app.util.application
import app.util3.DeviceLevel as PermissionHelper
import app.detail.DetailPagerAdapter as MediaPagerAdapter
import app.detail.TransitionElementCallback as DetailSharedElementCallback
import app.detail.DetailRunnable as DelayedImageTask
import app.detail.MediaPreviewFragment as DetailPreviewFragment
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.google.android.gms.internal.measurement.d1_2
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList

abstract class BaseDetailFragment : Fragment() {

    /**
     * Transitions are set in the constructor so they are in place before the fragment's first
     * transaction. Allowing overlap lets enter and exit run together instead of one after the
     * other.
     */
    init {
        sharedElementEnterTransition = DetailTransition(0)
        sharedElementReturnTransition = DetailTransition(0)
        allowEnterTransitionOverlap = true
        allowReturnTransitionOverlap = true
    }

    /** All media items in this set. */
    @JvmField
    protected val mediaItems = ArrayList<MediaItem>()

    /**
     * Item passed in the arguments under "args-items"; read in onCreate.
     */
    @JvmField
    var enterItem: MediaItem? = null

    /**
     * Position of the page shown. It is saved and restored under a class-prefixed key, and
     * onPageSelected updates it before the new page is notified.
     */
    @JvmField
    protected var currentIndex: Int = 0

    /**
     * Main-thread handler for the retry in loadCurrentMedia and the deferred page notification;
     * onDestroyView drops all of its callbacks.
     */
    @JvmField
    protected val mainHandler = Handler(Looper.getMainLooper())

    @JvmField var sharedElementPending = false
    /**
     * True when onCreate received a saved state bundle.
     */
    private var restoredFromState = false
    /**
     * Item saved by the last onSaveInstanceState and read back in onCreate. It is null on a fresh
     * start, or when no current item existed at save time.
     */
    @JvmField var restoredItem: MediaItem? = null
    @JvmField var audioManager: AudioManager? = null
    /**
     * Starts at 1, and onAttach replaces it with the shared device level (0, 1 or 2).
     */
    var performanceLevel = 1

    /**
     * Set in onCreateView and onViewCreated; the get accessors below throw if called before then.
     */
    private lateinit var mainView: View
    private lateinit var pagerAdapter: MediaPagerAdapter
    private lateinit var viewPager: ViewPager2
    private lateinit var bannerAdLayout: FrameLayout

    /**
     * Handed to every page through the adapter.
     */
    private val pagerCallback = DetailCallback(0, this)
    // The pages' drag-to-dismiss (DismissFrameLayout, app.adapter.MultiAdapter kind 29) is left
    // out of the build: they get no dismiss listener.
    private val actionCallback: DismissCallback? = null

    // Abstract methods — subclasses provide their own UI
    abstract fun setupViews(view: View)
    /**
     * Called on every page selection, with null when currentIndex is outside mediaItems.
     */
    abstract fun bindMediaItem(item: MediaItem?)
    abstract fun getTopBar(): ViewGroup
    abstract val isFullScreenAllowed: Boolean

    // Overridable — return the overlay ViewGroup to animate with top bar
    open fun getOverlayView(): ViewGroup? = null

    // Subclass hooks
    open fun onDetailAttached() {}
    open fun onDetailReady() {}
    open fun onDetailProgress(currentPosition: Long, duration: Long) {}
    open fun onDetailHide() {}
    open fun onDetailResume() {}
    open fun onDetailEnter() {}
    open fun onDetailExit() {}

    /** Whether this detail supports shared element enter transitions (not the video detail, DetailVideoFragment). */
    open fun usesSharedElementTransition(): Boolean = true

    // Layout ID — subclasses override to provide their XML
    protected open fun getLayoutId(): Int = R.layout.gallery_fragment_base_detail

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Rate the device once, from its total memory and its CPU frequency
        if (!PermissionHelper.levelInitialized) {
            // Set to -1 first; every path through the rating below overwrites it with 0, 1 or 2.
            PermissionHelper.deviceLevel = -1
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // Converts bytes to MiB. For example, a totalMem of 3,800,000,000 gives 3623, which
            // lands in class 2 (above 3000, at most 4000).
            val totalMemoryMb = memoryInfo.totalMem / 1048576L
            val memoryClass = when {
                totalMemoryMb <= 2000L -> 0
                totalMemoryMb <= 3000L -> 1
                totalMemoryMb <= 4000L -> 2
                totalMemoryMb <= 6000L -> 3
                else -> 4
            }

            // Hardware name from the last line of /proc/cpuinfo, else Build.HARDWARE
            var hardware: String? = null
            try {
                // Reads the whole file and keeps only its last line; use closes the reader even if
                // reading throws.
                val reader = BufferedReader(FileReader("/proc/cpuinfo"))
                var lastLine = ""
                reader.use {
                    while (true) {
                        val line = reader.readLine() ?: break
                        lastLine = line
                    }
                }
                // Takes the text after the first colon and the whitespace that follows it, so
                // "Hardware : X" gives "X".
                if (lastLine.contains("Hardware")) {
                    hardware = lastLine.split(Regex(":\\s+"), 2)[1]
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (hardware == null) {
                hardware = Build.HARDWARE
            }

            // Highest maximum frequency over all cores, in kHz
            var maxFreqKhz = -1
            try {
                var cpuIndex = 0
                // Each pass re-reads the core count and visits one core, from 0 to count-1. After
                // the last core, control falls through to the fallback check and then breaks out.
                while (true) {
                    val cpuCount = try {
                        // "possible" is tried first, then "present", then a count of matching
                        // entries in the cpu directory. A SecurityException or
                        // NullPointerException during this lookup yields -1, which ends the core
                        // scan at once.
                        var count = PermissionHelper.readCpuCount("/sys/devices/system/cpu/possible")
                        if (count == -1) {
                            count = PermissionHelper.readCpuCount("/sys/devices/system/cpu/present")
                        }
                        if (count == -1) {
                            count = File("/sys/devices/system/cpu/").listFiles(PermissionHelper.CPU_FILE_FILTER)!!.size
                        }
                        count
                    } catch (e: SecurityException) {
                        -1
                    } catch (e: NullPointerException) {
                        -1
                    }
                    if (cpuIndex < cpuCount) {
                        val file = File("/sys/devices/system/cpu/cpu$cpuIndex/cpufreq/cpuinfo_max_freq")
                        // Missing or unreadable frequency files are skipped, leaving maxFreqKhz
                        // unchanged.
                        if (file.exists() && file.canRead()) {
                            val buffer = ByteArray(128)
                            val stream = FileInputStream(file)
                            try {
                                stream.read(buffer)
                                var length = 0
                                // Counts the leading digit bytes, so "2841600\n" parses as 2841600
                                // kHz. If there are no leading digits, the NumberFormatException
                                // leaves the maximum unchanged.
                                while (Character.isDigit(buffer[length].toInt()) && length < 128) {
                                    length++
                                }
                                val freq = String(buffer, 0, length).toInt()
                                // Keeps the highest value across all cores, since cores can report
                                // different maxima.
                                if (freq > maxFreqKhz) {
                                    maxFreqKhz = freq
                                }
                            } catch (e: NumberFormatException) {
                            } finally {
                                stream.close()
                            }
                        }
                        cpuIndex++
                        continue
                    }
                    // Reached only when no core file gave a value.
                    if (maxFreqKhz == -1) {
                        // Fall back to the "cpu MHz" entry of /proc/cpuinfo
                        val stream = FileInputStream("/proc/cpuinfo")
                        try {
                            var mhz = -1
                            // Only the first 1024 bytes of the file are searched.
                            try {
                                val buffer = ByteArray(1024)
                                val read = stream.read(buffer)
                                var i = 0
                                search@ while (i < read) {
                                    val b = buffer[i].toInt()
                                    // A match is attempted at position 0 and just after each byte
                                    // equal to 10.
                                    if (b == 10 || i == 0) {
                                        if (b == 10) {
                                            i++
                                        }
                                        // Compares byte by byte against "cpu MHz"; a mismatch ends
                                        // this attempt and the outer scan moves on.
                                        for (j in i until read) {
                                            val offset = j - i
                                            if (buffer[j].toInt() != "cpu MHz"[offset].code) {
                                                break
                                            }
                                            // An offset of 6 means all seven characters of "cpu
                                            // MHz" matched. The number is then parsed from
                                            // position j, and the whole search stops.
                                            if (offset == 6) {
                                                mhz = PermissionHelper.parseNumberAt(j, buffer)
                                                break@search
                                            }
                                        }
                                    }
                                    i++
                                }
                            } catch (e: IOException) {
                            } catch (e: NumberFormatException) {
                            }
                            // Converts MHz to kHz. If nothing matched, mhz stays -1, and -1000
                            // never beats -1, so the maximum stays -1.
                            val freq = mhz * 1000
                            if (freq > maxFreqKhz) {
                                maxFreqKhz = freq
                            }
                        } finally {
                            stream.close()
                        }
                    }
                    break
                }
            } catch (e: IOException) {
                // An IOException, such as failing to open /proc/cpuinfo, discards any value found
                // and leaves the maximum at -1.
                maxFreqKhz = -1
            }

            // Converts kHz to MHz; -1 becomes 0 and so lands in CPU class 0.
            val maxFreqMhz = maxFreqKhz / 1000
            val cpuClass = when {
                maxFreqMhz <= 1600 -> 0
                maxFreqMhz <= 2000 -> 1
                maxFreqMhz <= 2500 -> 2
                else -> 3
            }
            // Gives level 0 if the memory class is 0 or 1 or the CPU class is 0. Otherwise the
            // level is 1, except that memory class 3 or 4 with CPU class 2 or 3 gives 2. Example:
            // 3623 MiB (class 2) with 2200 MHz (class 2) gives 1, and 7800 MiB (class 4) with 2841
            // MHz (class 3) gives 2.
            if (memoryClass != 0 && memoryClass != 1 && cpuClass != 0) {
                if (memoryClass == 2 && cpuClass >= 1) {
                    PermissionHelper.deviceLevel = 1
                } else if (memoryClass > 2) {
                    PermissionHelper.deviceLevel = if (cpuClass > 1) 2 else 1
                }
            } else {
                PermissionHelper.deviceLevel = 0
            }
        }
        // Set outside the check, so later fragments of any subclass reuse the stored level without
        // reading the files again.
        PermissionHelper.levelInitialized = true
        performanceLevel = PermissionHelper.deviceLevel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or the key is absent.
        enterItem = arguments?.getParcelable("args-items")

        // Postpone shared element transition
        activity?.apply {
            // Holds the activity's enter transition until it is started elsewhere. The listener is
            // added only if the window has a shared element enter transition.
            supportPostponeEnterTransition()
            window.sharedElementEnterTransition?.addListener(
                TransitionEndListener(1, this@BaseDetailFragment)
            )
        }

        restoredFromState = savedInstanceState != null
        if (savedInstanceState != null) {
            // Keys are prefixed with the concrete class name, so each subclass reads only its own
            // saved values.
            val keyPrefix = javaClass.simpleName
            currentIndex = savedInstanceState.getInt(keyPrefix + KEY_DETAIL_INDEX)
            restoredItem = savedInstanceState.getParcelable(keyPrefix + KEY_DETAIL_ITEM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        mainView = inflater.inflate(getLayoutId(), container, false)
        viewPager = mainView.findViewById(R.id.view_pager)
        return mainView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending loadCurrentMedia retry and any deferred page notifications, so they do
        // not run against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        context?.let { ctx ->
            ctx.application?.let { app ->
                AppOpenAdsManager.getInstance(app).release()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request or result code, is passed on to
        // MediaUtils.handleResult.
        MediaUtils.handleResult(this, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same class-name prefix that onCreate reads; the item is stored only when
        // currentIndex is inside mediaItems.
        val keyPrefix = javaClass.simpleName
        outState.putInt(keyPrefix + KEY_DETAIL_INDEX, currentIndex)
        getCurrentItem()?.let { item ->
            outState.putParcelable(keyPrefix + KEY_DETAIL_ITEM, item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // --- Banner ad setup ---
        bannerAdLayout = view.findViewById(R.id.banner_panel)
        val rootLayout = view.findViewById<FrameLayout>(R.id.gallery_details_root_layout)
        view.context.application?.let { app ->
            val manager = AppOpenAdsManager.getInstance(app)
            // Listeners queued with the ad manager are notified before the banner is placed into
            // the root layout.
            val pendingTasks = manager.adListeners
            if (pendingTasks.isNotEmpty()) {
                AppOpenAdsManager.notifyListeners(manager, pendingTasks.listIterator())
            }
            d1_2.s(rootLayout, getBannerAdLayout())
        }
        // Hides the banner in landscape from the start; setFullScreen applies the same rule later.
        getBannerAdLayout().visibility = if (!MediaUtils.isLandscape(view.context)) View.VISIBLE else View.GONE

        // The adapter receives mediaItems itself along with the pager callback; actionCallback is
        // null.
        pagerAdapter = MediaPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            mediaItems,
            pagerCallback,
            actionCallback
        )

        getViewPager().adapter = getPagerAdapter()
        // Keeps one page alive on each side, so a one-step swipe lands on a fragment that already
        // exists.
        getViewPager().offscreenPageLimit = 1

        // Page change listener — notify before-select and selected
        getViewPager().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The first selection after setup can equal currentIndex (for example 0), in which
                // case no page is notified.
                val oldIndex = currentIndex
                if (oldIndex != position) {
                    // Notify the previous page
                    getCurrentDetailFragment()?.let {
                        // The old page is notified immediately while it is still resumed, because
                        // getCurrentDetailFragment returns only a resumed fragment.
                        it.onBeforeSelect()
                        it.onUnselected()
                    }
                    currentIndex = position
                    // Notify the new page
                    mainHandler.post {
                        val newFragment = getCurrentDetailFragment()
                        newFragment?.let {
                            it.onBeforeSelect()
                            it.onSelected()
                        }
                    }
                }
                // The screen's own views (check, play) follow the page shown.
                bindMediaItem(getCurrentItem())
            }
        })

        // Subclass views are set up before the observers and before the chrome alpha below is
        // applied, so getTopBar and getOverlayView can rely on views made here.
        setupViews(view)

        observeStates()

        // Shared element transition setup
        if (usesSharedElementTransition()) {
            // Hide chrome during transition
            getTopBar().alpha = 0f
            getOverlayView()?.alpha = 0f
            // The status bar is made transparent only on the shared-element path.
            activity?.window?.statusBarColor = Color.TRANSPARENT

            activity?.setEnterSharedElementCallback(
                DetailSharedElementCallback(0, this)
            )
        } else {
            // No shared element — show chrome immediately
            getTopBar().alpha = 1f
            getOverlayView()?.alpha = 1f
        }
        // The page shown first loads its media as soon as its fragment is up.
        loadCurrentMedia()
    }

    // -----------------------------------------------------------------------
    // Full screen
    // -----------------------------------------------------------------------

    protected open fun setFullScreen(fullScreen: Boolean) {
        // The view pager's context supplies the theme for the color lookup.
        val ctx = getViewPager().context
        val backgroundColor: Int
        if (fullScreen) {
            // Pure black background in full screen
            backgroundColor = Color.BLACK
        } else {
            // Theme background outside full screen — gallery_black
            backgroundColor = ctx.obtainStyledAttributes(
                intArrayOf(R.attr.gallery_black)
            ).let { a -> a.getColor(0, Color.MAGENTA).also { a.recycle() } }
        }

        view?.setBackgroundColor(backgroundColor)
        getViewPager().setBackgroundColor(backgroundColor)
        // The banner first follows full screen, then the landscape check below overrides it, so
        // the order of these two steps matters.
        getBannerAdLayout().visibility = if (fullScreen) View.GONE else View.VISIBLE

        // Toggle overlay and top bar together
        val vis = if (fullScreen) View.GONE else View.VISIBLE
        getOverlayView()?.visibility = vis
        getTopBar().visibility = vis

        // Banner ad is always hidden in landscape
        if (MediaUtils.isLandscape(getBannerAdLayout().context)) {
            getBannerAdLayout().visibility = View.GONE
        }
    }

    /**
     * Get the detail fragment of the current page, or null if it is not available.
     */
    fun getCurrentDetailFragment(): DetailItemFragment? {
        // Returns null before attach or after detach, so every caller must handle null.
        if (!isAdded || isDetached) return null
        val itemId = getPagerAdapter().getItemId(currentIndex)
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so the page
        // at currentIndex is found by its id. It counts only once it is resumed.
        val f = childFragmentManager.findFragmentByTag("f$itemId")
        return if (f is DetailItemFragment && !f.isDetached && f.isResumed) f else null
    }

    /**
     * Get the current media item.
     */
    fun getCurrentItem(): MediaItem? {
        // An empty list or an out-of-range index gives null instead of throwing.
        if (currentIndex < 0 || currentIndex >= mediaItems.size) return null
        return mediaItems[currentIndex]
    }

    /**
     * Start loading the current media.
     */
    fun loadCurrentMedia() {
        val detailFragment = getCurrentDetailFragment()
        if (detailFragment == null) {
            // Retries every 100 ms until the current page is resumed; the retry is cancelled with
            // the rest of mainHandler's queue in onDestroyView.
            mainHandler.postDelayed(RunnableTask(26, this), 100)
            return
        }
        val mediaItem = detailFragment.getMediaItem()
        if (mediaItem is VideoItem) {
            // Playback flags are reset before the video is opened, and only a non-null uri opens
            // it.
            detailFragment.playbackStarted = false
            val uri = mediaItem.getUri()
            if (uri != null) {
                detailFragment.videoPreparing = true
                // The image view stays visible while the video prepares.
                detailFragment.mImageView.visibility = View.VISIBLE
                detailFragment.videoView?.let { videoView ->
                    val previewMode = detailFragment.detailCallback?.owner is DetailPreviewFragment
                    videoView.videoUri = uri
                    videoView.previewMode = previewMode
                    videoView.openVideo()
                }
            }
        } else if (mediaItem is ImageItem) {
            // The image task runs 500 ms later on the image view's own queue, not on mainHandler,
            // so onDestroyView's clearing does not cover it.
            detailFragment.mImageView.postDelayed(DelayedImageTask(detailFragment, 0), 500)
            val drawable = detailFragment.mImageView.drawable
            if (drawable != null && detailFragment.detailCallback != null) {
                drawable.intrinsicWidth
                drawable.intrinsicHeight
            }
        }
    }

    // -----------------------------------------------------------------------
    // Data + event observation
    // -----------------------------------------------------------------------

    protected open fun observeStates() {
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, and each
        // new view registers them again.
        SharedEvents.firstEvent.observe(viewLifecycleOwner, ObserverFunctionWrapper(ListUpdateAction(this, 0), 0))
        SharedEvents.secondEvent.observe(viewLifecycleOwner, ObserverFunctionWrapper(ListUpdateAction(this, 1), 0))
    }

    // -----------------------------------------------------------------------
    // Accessors
    // -----------------------------------------------------------------------

    @JvmName("getPagerAdapter")
    fun getPagerAdapter(): MediaPagerAdapter = pagerAdapter

    @JvmName("getViewPager")
    fun getViewPager(): ViewPager2 = viewPager

    @JvmName("getBannerAdLayout")
    fun getBannerAdLayout(): FrameLayout = bannerAdLayout

    /** The postponed enter transition was started (see DetailCallback.startEnterTransition). */
    @JvmField
    var transitionStarted = false

    /** Whether the screen enters with a shared element (its enter transition waits for the item). */
    fun isEnterTransition(): Boolean = usesSharedElementTransition()

    /** The bar below the pages, where the screen has one. */
    fun getBottomBar(): ViewGroup? = getOverlayView()

    /** The page fragment shown now, once it is resumed. */
    fun getCurrentPage(): DetailItemFragment? = getCurrentDetailFragment()

    /**
     * Same lookup as getCurrentPage: null unless the current page fragment is resumed.
     */
    fun getCurrentFragment(): DetailItemFragment? = getCurrentDetailFragment()

    /** The item under the current page changed (same id, new content): its page is made anew. */
    fun updatePage() {
        // Makes the adapter rebind the page at currentIndex.
        getPagerAdapter().notifyItemChanged(currentIndex)
    }

    /** The screen's own views follow the changed item. */
    fun onItemChanged(item: MediaItem?) {
        bindMediaItem(item)
    }

    companion object {
        /**
         * Combined with the class name at save and restore.
         */
        private const val KEY_DETAIL_INDEX = "key-detail-index"
        private const val KEY_DETAIL_ITEM = "key-detail-item"
    }
}
