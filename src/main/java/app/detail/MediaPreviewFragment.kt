/*
 * Shows a full-screen pager of media items and lets the user check items into a selection.
 * Arguments read in onCreate (full-screen mode, minimum video duration) must be set before
 * setupViews builds the view, because setupViews branches on them and on maxSelectCount. Taps on
 * the check button change selectedItems, post a selection event on the default EventBus, then call
 * refreshCheckState and updateTitle. bindMediaItem and the detail lifecycle callbacks switch the
 * play controls between visible and hidden according to whether the current item is a VideoItem
 * and whether a shared-element transition is still pending. The fragment stays registered on the
 * EventBus from onCreate to onDestroy so it can receive minimum-duration changes.
 */
package app.detail

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.gallery.util.MediaUtils
import event.SelectionEvent as MediaSelectEvent
import app.photo.event.MinVideoDurationEvent
import app.photo.state.SharedEvents
import app.player.MediaPlayerWrapper
import app.util3.DeviceLevel as PermissionHelper
import app.detail.DetailClickListener as PreviewClickListener
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaPreviewFragment : BaseDetailFragment(), View.OnClickListener {

    private lateinit var topBar: ViewGroup
    private lateinit var title: TextView
    private lateinit var checkButton: ImageView
    private lateinit var playButton: AppCompatImageView
    private var playOverlay: ImageView? = null
    /**
     * Items checked while this screen is open. Membership decides the check state, and the list's
     * size is the count shown in the title.
     */
    @JvmField val selectedItems = mutableListOf<MediaItem>()
    /**
     * A value of 1 means single-pick mode: checking an item posts it and finishes the activity. A
     * value of -1 removes the limit in onClick. It is restored from saved state in onCreate.
     */
    var maxSelectCount: Int = 0
    private lateinit var toolbarTopView: View
    /**
     * Zero turns off the duration rule in refreshCheckState. It is set from arguments and can
     * later be replaced by a MinVideoDurationEvent.
     */
    private var minVideoDuration = 0L
    /**
     * Becomes false after a state restore, so a recreated fragment does not run the shared-element
     * transition again.
     */
    private var barsEnabled = true
    /**
     * Comes from the "key-full-screen" argument. It decides whether setupViews adds the status-bar
     * spacer and whether setFullScreen toggles fullScreenContainer.
     */
    private var fullScreen = false
    private var fullScreenContainer: ViewGroup? = null
    private lateinit var topView: ViewGroup
    lateinit var imageLoader : MediaPlayerWrapper
    @JvmField var thumbEnabled = true
    override fun getLayoutId(): Int = R.layout.fragment_media_preview


    override fun setupViews(view: View) {
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        topBar = view.findViewById<ViewGroup>(R.id.top_bar_container).apply {
            setOnClickListener(this@MediaPreviewFragment)
        }
        checkButton = view.findViewById<ImageView>(R.id.iv_check).apply {
            setOnClickListener(this@MediaPreviewFragment)
            // In single-pick mode the larger check icon is used.
            if (maxSelectCount == 1){
                setImageResource(R.drawable.ic_item_check_big)
            }
        }
        title = view.findViewById<TextView>(R.id.tv_title)
        // The handler with code 2 is only attached when several items can be picked.
        if (maxSelectCount != 1){
            SharedEvents.thirdEvent.observe(viewLifecycleOwner, DetailResultHandler(this,2))
        }
        playButton = view.findViewById<AppCompatImageView>(R.id.iv_play).apply {
            setOnClickListener(PreviewClickListener(this@MediaPreviewFragment, 0))
        }
        playOverlay = view.findViewById(R.id.iv_video_play)
        imageLoader = MediaPlayerWrapper.getInstance(view.context.applicationContext)
        // thumbEnabled is passed straight into setMuted, so a true value mutes the shared player.
        imageLoader.setMuted(thumbEnabled)
        playOverlay?.setOnClickListener(PreviewClickListener(this, 1))

        // In landscape both the pager and its container let the system insets pad them.
        if (MediaUtils.isLandscape(getViewPager().context)) {
            getViewPager().setFitsSystemWindows(true)
            view.findViewById<ViewGroup>(R.id.media_pager_container).setFitsSystemWindows(true)
        }
        if (fullScreen) {
            fullScreenContainer =
                view.findViewById<ViewGroup>(R.id.full_screen_container)
        }

        if (fullScreen) {
            val ctx = view.context
            // Reads the platform's status_bar_height dimension by name. It returns 0 when the
            // lookup yields no id.
            fun getStatusBarHeight(view: View): Int {
                val resources = view.context.resources
                val resourceId =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                return if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            }
            // 获取高度
            val height = getStatusBarHeight(view)

            // Pushes the container down by the status-bar height. Setting the layout params again
            // makes the new margin take effect, and fitsSystemWindows is turned off so the insets
            // are not applied a second time.
            fullScreenContainer?.run {
                val params = layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.topMargin = height
                }
                setLayoutParams(params)
                setFitsSystemWindows(false)
            }

            // 2. 创建一个 View 来显示颜色 (Spacer)
            val statusView = View(ctx).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                // 设置颜色
                val ta = ctx.obtainStyledAttributes(intArrayOf(R.attr.colorPrimaryDark))
                val color = ta.getColor(0, Color.MAGENTA)
                ta.recycle()
                setBackgroundColor(color)
            }

            // 3. 将颜色块添加到容器最上面
            (view as? ViewGroup)?.addView(statusView)
        }
        topView = view.findViewById<ViewGroup>(R.id.top_bar_view).apply {
        }
        // Sizes this view to the status-bar height, or 0 when the dimension is missing, so the
        // toolbar sits below the status bar.
        toolbarTopView = view.findViewById<View>(R.id.toolbar_top_view).apply {
            // 1. 获取系统状态栏高度 (这也是我们要的间距)
            val ctx = context
            val resources = ctx.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // 如果获取不到，默认 0
            val height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0

            // 2. 动态设置高度
            val params = layoutParams
            params.height = height
            layoutParams = params

        }
    }

    override fun observeStates() {
        // Handlers 0 and 1 follow the view lifecycle, so they detach with the view. fourthEvent is
        // also written in onSaveInstanceState.
        SharedEvents.fifthEvent.observe(viewLifecycleOwner, DetailResultHandler(this,0))
        SharedEvents.fourthEvent.observe(viewLifecycleOwner, DetailResultHandler(this,1))
    }

    override fun usesSharedElementTransition(): Boolean = barsEnabled

    override val isFullScreenAllowed: Boolean
        get() = true

    /**
     * The play button and overlay are only touched when the current item is a video. The container
     * is only toggled when full-screen mode was requested by argument, and it hides while the bars
     * hide.
     */
    override fun setFullScreen(fullScreen: Boolean) {
        super.setFullScreen(fullScreen)
        val currentItem = getCurrentItem()
        if (currentItem is VideoItem) {
            // playButton and playOverlay both follow the requested state.
            playButton.visibility = if (fullScreen) View.GONE else View.VISIBLE
            playOverlay?.visibility = if (fullScreen) View.GONE else View.VISIBLE
        }
        if (this.fullScreen) {
            fullScreenContainer?.visibility = if (fullScreen) View.GONE else View.VISIBLE
        }
    }

    override fun getTopBar(): ViewGroup = topView

    /**
     * While a shared-element transition is pending, visibility is left unchanged. Otherwise the
     * top bar appears, and the play controls show only for a VideoItem.
     */
    override fun onDetailAttached() {
        if (!sharedElementPending) {
            topBar.visibility = View.VISIBLE
            val current = getCurrentItem()
            val isvi = current is VideoItem
            playButton.visibility = if (isvi) View.VISIBLE else View.GONE
            playOverlay?.visibility = if (isvi) View.VISIBLE else View.GONE
        }
    }

    override fun onDetailEnter() {
        if (!sharedElementPending) {
            topBar.visibility = View.GONE
            playButton.visibility = View.GONE
            playOverlay?.visibility = View.GONE
        }
    }

    /**
     * The play button's selected flag is set on exit and cleared on resume, and bindMediaItem also
     * clears it for videos.
     */
    override fun onDetailExit() {
        playButton.isSelected = true
    }

    override fun onDetailResume() {
        playButton.isSelected = false
    }

    /**
     * The check state is refreshed even for a null item. Play controls show only for a video with
     * no pending transition. Any other item, including a video during a transition, hides them.
     */
    override fun bindMediaItem(item: MediaItem?) {
        refreshCheckState()
        if (item != null) {
            val isVideo = item is VideoItem
            if (isVideo && !sharedElementPending) {
                playButton.visibility = View.VISIBLE
                playOverlay?.visibility = View.VISIBLE
            } else {
                playButton.visibility = View.GONE
                playOverlay?.visibility = View.GONE
            }
            if (isVideo) {
                playButton.isSelected = false
            }
        }
    }

    /**
     * Without a current item, the check button keeps its previous visibility but its selected flag
     * is cleared.
     */
    fun refreshCheckState() {
        val item = getCurrentItem()
        val selected = item != null && item in selectedItems

        val current = getCurrentItem()
        if (current != null) {
            // With a minimum video duration, only still images and long enough videos can be checked
            var canSelect = true
            // When a minimum is set, the button hides for an unselected item unless the item is a
            // non-GIF image or a video at least that long. For example, with a minimum of 3000 ms,
            // an unselected 2000 ms video hides the button, while a selected one keeps it so it
            // can still be unchecked.
            if (minVideoDuration > 0
                && (current !is ImageItem || TextUtils.equals(current.mimeType, "image/gif"))
                && (current !is VideoItem || current.duration < minVideoDuration)
                && !selected
            ) {
                canSelect = false
            }
            checkButton.visibility = if (canSelect) View.VISIBLE else View.GONE
        }
        checkButton.isSelected = selected
    }

    /**
     * The title shows the count of selectedItems formatted into selected_count_hint.
     */
    fun updateTitle(){
        title.setText(
            getString(
                R.string.selected_count_hint,
                selectedItems.size.toString()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            maxSelectCount = savedInstanceState.getInt(
                MediaPreviewFragment::class.java.simpleName + "key-max-select-count"
            )
            // The restored maxSelectCount uses a key prefixed with the class's simple name, the
            // same key written in onSaveInstanceState.
            barsEnabled = false
        }
        arguments?.run {
            fullScreen = getBoolean("key-full-screen")
            minVideoDuration = getLong("args-min-video-duration")
        }
        // Registration is guarded because registering the same subscriber twice on EventBus
        // throws.
        val eb = EventBus.getDefault()
        if (!eb.isRegistered(this)) {
            eb.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val eb = EventBus.getDefault()
        if (eb.isRegistered(this)) {
            eb.unregister(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            MediaPreviewFragment::class.java.simpleName + "key-max-select-count",
            maxSelectCount
        )
        // Publishes the current index on fourthEvent while state is saved.
        SharedEvents.fourthEvent.value = currentIndex
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                activity?.onBackPressed()
            }
            R.id.iv_check -> {
                if (maxSelectCount == 1){
                    // Single-pick mode posts the item as selected (code 0) and closes the
                    // activity, without touching selectedItems.
                    getCurrentItem()?.run { EventBus.getDefault().post(MediaSelectEvent(0, this)) }
                    activity?.finish()
                }else {
                    getCurrentItem()?.run {
                        // A checked item is removed and announced with code 1.
                        if (getCurrentItem() in selectedItems) {
                            selectedItems.remove(this)
                            EventBus.getDefault().post(MediaSelectEvent(1, this))
                        } else if (selectedItems.size >= maxSelectCount && maxSelectCount != -1) {
                            context?.let { ctx ->
                                // Throttle the limit hint so repeated taps don't stack toasts
                                val currentTimeMillis = System.currentTimeMillis()
                                // The hint's timestamp lives on PermissionHelper, so the 500 ms
                                // gap is shared by every place that reads and writes it.
                                if (currentTimeMillis - PermissionHelper.lastToastTime > 500L) {
                                    val text = ctx.getString(R.string.select_max_count_tips, maxSelectCount)
                                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
                                    PermissionHelper.lastToastTime = currentTimeMillis
                                }
                            }
                        } else {
                            selectedItems.add(this)
                            EventBus.getDefault().post(MediaSelectEvent(0, this))
                        }
                        // This runs on all three branches, so the check icon and title also stay
                        // in sync after a refused tap.
                        refreshCheckState()
                        updateTitle()
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread. The new minimum only takes effect the next time
     * refreshCheckState runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectMinVideoDurationChanged(event: MinVideoDurationEvent) {
        this.minVideoDuration = event.minDuration
    }
}
