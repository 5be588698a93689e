package app.album

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.j_2
import ui.album.AlbumAdapter
import app.album.SelectionStripClickListener as DelegatingAdapter
import app.anim.ProgressUpdateListener
import app.common.ObserverCallback
import app.detail.ObserverFunctionWrapper
import app.fragment.FragmentTransactions
import app.gallery.load.AlbumViewModel
import app.gallery.load.FlagViewModel
import app.gallery.load.loadAlbumState
import app.itemanimator.InterpolatedItemAnimator
import event.MediaChangedEvent as MemoryUpdatedEvent
import app.select.RestoreRecentAlbumEvent
import app.select.SampleItemSelectedEvent
import event.SelectionEvent as SelectedChangedEvent
import app.tabs.MediaTabListener
import app.util.MediaStorage
import permission.PermissionUtils as PermissionHelper
import app.widget.DimUpdateListener
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.google.android.gms.internal.measurement.Y0
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import com.fenvaro.photos.gallery.simple.R
import app.album.AlbumFragmentLambda as PickerFragmentCallback

/**
 * A picker screen that reads its limits and media mask from arguments or saved state and drives a
 * child CameraMediaFragment through its public fields and reloadMediaList(). It keeps the chosen
 * items in selectedItems and shows them in a horizontal strip. Selection changes arrive as
 * EventBus events, and the screen either returns them to the calling Activity as a result Intent
 * or hands a single pick to the child. An album card slides over the content from the title bar.
 */
class MediaPickerFragment : Fragment(), View.OnClickListener {
    /**
     * Activity-scoped, so the flag set when the permission tip is tapped is seen by whatever else
     * shares the activity's store.
     */
    private val actionViewModel by activityViewModels<FlagViewModel>()

    /**
     * Activity-scoped and shared. albumItems is observed here, and selectedMediaItems gets a fresh
     * copy of the selection after every change and on save.
     */
    private val mediaViewModel by activityViewModels<AlbumViewModel>()
    private var requestPermissionAgain = true
    /**
     * After onCreate this holds 1 when the incoming mask has bit 1 set, and the raw mask (for
     * example 2 or 4) otherwise. It picks the tab row, the tip strings and the camera button rule.
     */
    private var mediaType: Int = 1
    /**
     * The type currently shown, derived in onCreate and later copied into the child fragment by
     * refreshSelectList.
     */
    var selectMediaType: Int = 1
    private var fullScreen: Boolean = false
    /**
     * Read from "args-finish-activity". When true, confirmSelection sets an Activity result and
     * finishes; when false, it goes through the child fragment instead.
     */
    private var enabled = true
    /**
     * Gates both the title toggle and the mask tap. Nothing in this class sets it to false.
     */
    private var upDownEnabled = true
    /** The album card still waits to be folded up once its first albums are in. */
    @JvmField
    var albumCardPending = true


    /**
     * The album whose media the child shows; null until restored, passed in, or picked via
     * restoreSelectAlbumToRecent. Its display name becomes the title text.
     */
    var albumItem: AlbumItem? = null

    private var containCameraBtn: Boolean = false
    /**
     * The number of selected items needed before the next button enables; see updateSelectState.
     */
    private var minSelectCount: Int = 1
    /**
     * 1 means single pick: the first selection event confirms at once. -1 selects its own tip
     * string. Any value other than 1 shows the selected strip and next button.
     */
    private var maxSelectCount: Int = 9
    private var containVideo4K: Boolean = true
    private var filterOutGif: Boolean = false
    private var containSample = false

    /**
     * Items in the order they were picked. onSelectedChangedEvent changes this list and then
     * notifies mSelectedAdapter with the same index, so the strip stays in step.
     */
    val selectedItems = ArrayList<MediaItem>()

    companion object {

        // Kept in the companion, so it lives for the whole process. Once a tap cancels the guide
        // animation, every later instance of this fragment hides it instead of playing it.
        var isLottieEnabled = true
    }

    /**
     * Set in onViewCreated, either newly built or found among the child fragments after
     * recreation. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mSelectListFragment: CameraMediaFragment
    lateinit var mAlbumCard: ViewGroup
    lateinit var mAlbumAdapter: AlbumAdapter
    lateinit var mAlbumCardMask: View
    lateinit var mUpDownImg: ImageView
    lateinit var mPopupText: TextView
    lateinit var mTipsNeedMorePermission: View
    lateinit var mSelectedAdapter: AlbumAdapter
    lateinit var mSelectedLayoutManager: LinearLayoutManager
    lateinit var mMultiTips: TextView
    lateinit var mMultiNext: ImageView
    lateinit var mMultiCount: TextView
    lateinit var mLottieAnimator: LottieAnimationView
    private val albumClickListener = j_2(12, this)
    private val selectedClickListener = DelegatingAdapter(this)
    /**
     * Created with the fragment but attached only to the selected strip in onCreateView, so items
     * in that strip can be dragged.
     */
    private val itemTouchHelper = ItemTouchHelper(AlbumDragCallback(this))

    /**
     * Saved state is read first, and arguments then overwrite most of the same fields. getInt and
     * getBoolean return 0 or false for absent keys, so a present arguments Bundle wins even for
     * keys it lacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Most saved keys get the class's simple name as a prefix; the select-media-type key
            // does not, matching onSaveInstanceState.
            var simpleName = MediaPickerFragment::class.java.simpleName

            selectMediaType = it.getInt("key-select-media-type")

            mediaType = it.getInt(simpleName + "key-media-type")
            minSelectCount = it.getInt(simpleName + "key-min-select-count")
            maxSelectCount = it.getInt(simpleName + "key-max-select-count")
            enabled = it.getBoolean(simpleName + "key-finish-activity")
            containVideo4K = it.getBoolean(simpleName + "key-contain-video-4K")
            albumItem = it.getParcelable(simpleName + "key-album-item")
            containCameraBtn = it.getBoolean(simpleName + "args-contain-camera-btn")
            filterOutGif = it.getBoolean(simpleName + "args-filter-out-gif")
        }
        // This local shadows the field so the raw argument mask survives. Without arguments it
        // starts from the restored or default field value.
        var mediaType = mediaType
        arguments?.let {
            minSelectCount = it.getInt("args-min-select-count")
            maxSelectCount = it.getInt("args-max-select-count")
            mediaType = it.getInt("args-media-type")
            containVideo4K = it.getBoolean("args-contain-video-4K")
            enabled = it.getBoolean("args-finish-activity")
            it.getBundle("args-select-bundle")

            fullScreen = it.getBoolean("key-full-screen")
            containCameraBtn = it.getBoolean("args-contain-camera-btn")
            containSample = it.getBoolean("args-contain-sample")
            filterOutGif = it.getBoolean("args-filter-out-gif")
        }

        // A mask that includes images collapses to 1; its other bits, if any, pick the initial tab
        this.mediaType = if (mediaType.and(1) == 1) 1 else mediaType

        if (this.mediaType == 1) {
            // With bit 1 set, the other bits pick the first tab. Mask 3 gives 3 xor 1 = 2, and
            // mask 1 stays 1.
            mediaType = if (mediaType > 1) {
                mediaType xor 1
            } else {
                1
            }
        }

        // Assigned unconditionally, so selectMediaType always ends as this derived value, even
        // when a saved one was read above.
        this.selectMediaType = mediaType
    }

    /**
     * Builds the header, tabs, album list, selected strip and tip text. It must run before
     * updateSelectState, which touches mMultiCount and mMultiNext.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val contentView = inflater.inflate(2131493015, container, false)
        contentView.findViewById<View>(R.id.actionbar_back).setOnClickListener(this)

        mAlbumCard = contentView.findViewById(R.id.ll_album_card)
        mAlbumCardMask = contentView.findViewById(R.id.gallery_home_album_mask)
        mAlbumCardMask.setOnClickListener(this)
        mUpDownImg = contentView.findViewById(R.id.gallery_home_title_folder)
        contentView.findViewById<ViewGroup>(R.id.gallery_home_ll_title).setOnClickListener(this)
        mLottieAnimator = contentView.findViewById(R.id.gallery_guide_open_album_anim)
        // Plays the guide only while the process-wide flag is still set.
        if (isLottieEnabled) {
            mLottieAnimator.playAnimation()
        } else {
            mLottieAnimator.setVisibility(View.GONE)
        }
        mPopupText = contentView.findViewById(R.id.actionbar_title)
        mMultiNext = contentView.findViewById(R.id.gallery_home_iv_next)
        mMultiNext.setOnClickListener(this)
        // Starts disabled; updateSelectState below decides the real state.
        mMultiNext.setEnabled(false)
        // Tabs are shown only for mixed pickers. The order puts the current selectMediaType first,
        // and TabLayout selects the first tab added. Any other value, such as 6, adds no tabs.
        if (this.mediaType == 1) {
            val tabLayout: TabLayout = contentView.findViewById(R.id.gallery_home_rg)
            tabLayout.setVisibility(View.VISIBLE)
            when (selectMediaType) {
                1 -> listOf(2131951698, 2131951721, 2131951722)
                2 -> listOf(2131951721, 2131951722, 2131951698)
                4 -> listOf(2131951722, 2131951721, 2131951698)
                else->{
                    emptyList()
                }
            }.forEach {
                val newTab = tabLayout.newTab()
                // Each tab's id is the same resource id as its label.
                newTab.setId(it)
                newTab.setText(it)
                tabLayout.addTab(newTab)
            }
            tabLayout.addOnTabSelectedListener(MediaTabListener(2, this))
        }

        this.albumItem?.let {
            mPopupText.text = it.getDisplayName(mPopupText.context)
        }

        val selectWrap = contentView.findViewById<ViewGroup>(R.id.fl_select_layout)
        // With maxSelectCount 1 these views keep whatever visibility the layout gives them.
        if (this.maxSelectCount != 1) {
            selectWrap.setVisibility(View.VISIBLE)
            mMultiNext.setVisibility(View.VISIBLE)
        }
        mMultiTips = contentView.findViewById(R.id.gallery_home_tv_bottom)
        mMultiCount = contentView.findViewById(R.id.gallery_home_num_tv)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_album)
        // Built without a list here; getItem(0) in restoreSelectAlbumToRecent reads from it later.
        mAlbumAdapter = AlbumAdapter(this.layoutInflater, albumClickListener)
        recyclerView.adapter = mAlbumAdapter
        val linearLayoutManager = LinearLayoutManager(contentView.context)
        recyclerView.layoutManager = linearLayoutManager
        val selectedList = contentView.findViewById<RecyclerView>(R.id.rv_select)
        mSelectedLayoutManager =
            LinearLayoutManager(selectedList.context, RecyclerView.HORIZONTAL, false)
        selectedList.layoutManager = mSelectedLayoutManager
        // Given selectedItems; onSelectedChangedEvent changes that list and sends matching notify
        // calls to this adapter.
        mSelectedAdapter = AlbumAdapter(layoutInflater, selectedItems, selectedClickListener)
        selectedList.adapter = mSelectedAdapter
        itemTouchHelper.attachToRecyclerView(selectedList)
        // A tension of 1 gives a small overshoot when strip items animate in.
        val interpolator = OvershootInterpolator(1f)
        selectedList.itemAnimator = InterpolatedItemAnimator(interpolator)



        mTipsNeedMorePermission = contentView.findViewById(R.id.gallery_home_require_permission)
        mTipsNeedMorePermission.setOnClickListener(this)
        // -1 gets one fixed tip. For types 1, 2 and 4, an exact-count string is used when min
        // equals max, and a range string otherwise. Other types keep the layout's text.
        if (this.maxSelectCount == -1) {
            mMultiTips.setText(2131951716)
        } else if (this.mediaType == 1) {

            if (this.minSelectCount == this.maxSelectCount) {
                mMultiTips.text = getString(2131951709, this.minSelectCount)
            } else {
                mMultiTips.text = getString(
                    2131951710,
                    this.minSelectCount,
                    this.maxSelectCount
                )
            }
        } else if (this.mediaType == 2) {

            if (this.minSelectCount == this.maxSelectCount) {
                mMultiTips.text = getString(2131951707, this.minSelectCount)
            } else {
                mMultiTips.text = getString(
                    2131951708,
                    this.minSelectCount,
                    this.maxSelectCount
                )
            }
        } else if (this.mediaType == 4) {

            if (this.minSelectCount == this.maxSelectCount) {
                mMultiTips.text = getString(2131951711, this.minSelectCount)
            } else {
                mMultiTips.text = getString(
                    2131951712,
                    this.minSelectCount,
                    this.maxSelectCount
                )
            }
        }
        updateSelectState()

        // Full-screen mode stops the root and the sync row from applying system-window insets.
        if (fullScreen) {
            contentView.fitsSystemWindows = false
            contentView.findViewById<View>(R.id.gallery_home_ll_sync).fitsSystemWindows = false
        } else {
            contentView.fitsSystemWindows = true
            contentView.findViewById<View>(R.id.gallery_home_ll_sync).fitsSystemWindows = true
        }
        return contentView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(e: MemoryUpdatedEvent?) {
        val viewModel = mediaViewModel
        viewModel.viewModelScope.launch { viewModel.loadAlbumState(mediaType) }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSampleItemSelected(e: SampleItemSelectedEvent) {
        throw NullPointerException()
    }


    /**
     * The isRegistered check covers the case where confirmSelection has already unregistered this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)

        }
    }

    /**
     * Rechecked on every resume, so returning from the system permission screen updates the tip.
     * It applies only where partial media access exists; hasMediaPermission is called with false.
     */
    override fun onResume() {
        super.onResume()
        if (MediaStorage.supportsPartialAccess()) {
            mTipsNeedMorePermission.setVisibility(
                if (PermissionHelper.hasMediaPermission(
                        requireContext(),
                        false
                    )
                ) View.GONE else View.VISIBLE
            )
        }
    }

    /**
     * Keys match those read in onCreate. A new list is posted so observers see a fresh value, and
     * the selection outlives recreation through the activity-scoped view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val value = MediaPickerFragment::class.java.simpleName

        outState.putInt("key-select-media-type", selectMediaType)
        outState.putInt(value + "key-media-type", mediaType)
        outState.putInt(value + "key-min-select-count", minSelectCount)
        outState.putInt(value + "key-max-select-count", maxSelectCount)
        outState.putBoolean(value + "key-finish-activity", enabled)
        outState.putBoolean(value + "key-contain-video-4K", containVideo4K)
        outState.putParcelable(value + "key-album-item", albumItem)
        outState.putBoolean(value + "args-contain-camera-btn", containCameraBtn)
        outState.putBoolean(value + "args-filter-out-gif", filterOutGif)
        mediaViewModel.selectedMediaItems.value = ArrayList<MediaItem>().apply {
            addAll(selectedItems)
        }
    }

    /**
     * Resolves galleryPageBackground from the view's themed context for the mask. The fallback
     * colour is used when the attribute is unresolved, and the TypedArray is recycled right after
     * reading.
     */
    override fun onStart() {
        super.onStart()
        this.view?.let {
            val wrappedTheme = it.context
            var typedArray = wrappedTheme.obtainStyledAttributes(intArrayOf(R.attr.galleryPageBackground))
            val galleryBackgroundPage = typedArray.getColor(0, -65281)
            typedArray.recycle()
            mAlbumCardMask.setBackgroundColor(galleryBackgroundPage)
        }
        val eventBus = EventBus.getDefault()
        // Registration also happens in onViewCreated. The check is needed because EventBus throws
        // when the same subscriber registers twice.
        if (eventBus.isRegistered(this).not()) {
            eventBus.register(this)
        }
    }

    /**
     * On first creation it builds the child with copies of this fragment's config. After
     * recreation it reuses the CameraMediaFragment the child manager restored, so a second one is
     * not created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this).not()) {
            eventBus.register(this)
        }
        if (savedInstanceState == null) {
            val args = arguments
            mSelectListFragment = CameraMediaFragment().apply {
                this.arguments = args
                maxSelectCount = this@MediaPickerFragment.maxSelectCount
                containVideo4K = this@MediaPickerFragment.containVideo4K
                albumItem = this@MediaPickerFragment.albumItem
                selectMediaType = this@MediaPickerFragment.selectMediaType
                containCameraBtn = this@MediaPickerFragment.containCameraBtn
                containSample = this@MediaPickerFragment.containSample
                filterOutGif = this@MediaPickerFragment.filterOutGif
            }

            // The commit is handed a callback that carries this fragment.
            FragmentTransactions.commit(childFragmentManager, true, PickerFragmentCallback(this, 0))
        } else {
            // If no CameraMediaFragment was restored, mSelectListFragment stays uninitialised.
            childFragmentManager.fragments.forEach {
                if (it is CameraMediaFragment) {
                    mSelectListFragment = it
                }
            }
        }
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // though the fragment lives on.
        mediaViewModel.albumItems.observe(viewLifecycleOwner, ObserverFunctionWrapper(PickerFragmentCallback(this, 1), 3))
        // Starts the first album load directly, with no event.
        this.onMemoryUpdatedEvent(null)
        val selectedMediaItems = mediaViewModel.selectedMediaItems
        selectedMediaItems.observe(viewLifecycleOwner, ObserverFunctionWrapper(ObserverCallback(this, 4, selectedMediaItems), 3))

    }

    /**
     * Runs three 500 ms animators at once: the card's offset, a 0-to-1 progress value and the mask
     * dim from 0 to 0.9. All three reverse when folding. The height is read at call time; for a
     * 600 px card, dropping animates from -600 to 0, and an unmeasured card (height 0) does not
     * move.
     */
    fun slideAlbumCard(drop: Boolean) {
        val cardH = mAlbumCard.getHeight().toFloat()
        val animator = if (drop) {
            ValueAnimator.ofFloat(-cardH, 0f)
        } else {
            ValueAnimator.ofFloat(0f, -cardH)
        }
        animator.setDuration(500L)
        animator.addUpdateListener(CardSlideUpdateListener(this, cardH, drop, 0))
        val valueAnimator2 = ValueAnimator.ofFloat((if (drop) 0f else 1f), if (drop) 1f else 0f)
        valueAnimator2.setDuration(500L)
        valueAnimator2.addUpdateListener(ProgressUpdateListener(4, this))
        val alphaAnimator =
            ValueAnimator.ofFloat((if (drop) 0f else 0.9f), (if (drop) 0.9f else 0f))
        alphaAnimator.setDuration(500L)
        alphaAnimator.addUpdateListener(DimUpdateListener(this, drop, 2))
        animator.start()
        valueAnimator2.start()
        alphaAnimator.start()
    }


    /**
     * Shows the count and enables the next button once the count reaches minSelectCount. With min
     * 2, one item shows "1" with next disabled, and two enable it. An empty selection hides the
     * count.
     */
    fun updateSelectState() {
        val selectCount = selectedItems.size
        if (selectCount > 0) {
            mMultiCount.setText("" + selectCount)
            mMultiCount.setVisibility(View.VISIBLE)
            if (selectCount >= this.minSelectCount) {
                mMultiNext.setEnabled(true)
                mMultiNext.setSelected(true)
            } else {
                mMultiNext.setSelected(false)
                mMultiNext.setEnabled(false)
            }
        } else {
            mMultiNext.setSelected(false)
            mMultiNext.setEnabled(false)
            mMultiCount.setVisibility(View.GONE)
        }
    }

    /**
     * Builds three index-aligned lists; a null path or mime type becomes an empty string so
     * positions still line up.
     */
    fun confirmSelection() {

        var selectedUris = ArrayList<Uri>()
        val selectedPaths = ArrayList<String>()
        val selectedMimeTypes = ArrayList<String>()
        this.selectedItems.forEach {
            selectedUris.add(it.getUri())
            selectedPaths.add(it.path.orEmpty())
            selectedMimeTypes.add(it.mimeType.orEmpty())
        }
        if (enabled) {

            val intent = Intent().apply {
                putParcelableArrayListExtra(
                    "key-select-uris",
                    selectedUris
                )
                putStringArrayListExtra(
                    "key-select-paths",
                    selectedPaths
                )
                putStringArrayListExtra(
                    "key-select-mime-types",
                    selectedMimeTypes
                )
                // One URI goes in as data. Several go into a text/uri-list ClipData, with the
                // first item in the constructor and the rest added in order. An empty selection
                // sets neither.
                if (selectedUris.size == 1) {

                    data = selectedUris[0]
                } else if (selectedUris.size > 1) {

                    val item = ClipData.Item(selectedUris[0]) as ClipData.Item
                    val cR = ClipDescription("text/uri-list", arrayOf("text/uri-list"))
                    val clipData = ClipData(cR, item)
                    var i = 1
                    val size = selectedUris.size
                    while (i < size) {
                        clipData.addItem(ClipData.Item(selectedUris[i]) as ClipData.Item?)
                        i++
                    }
                    this.clipData = clipData
                }
            }

            var activity = this.activity
            activity?.setResult(Activity.RESULT_OK, intent)
            activity = this.activity
            // Passing 0 and 0 finishes the activity without a transition animation.
            activity?.overridePendingTransition(0, 0)
            activity = this.activity
            activity?.finish()
        } else {
            Y0.k()
            // Needs at least one selected item, because selectedItems[0] throws on an empty list.
            if (this.maxSelectCount == 1) {
                (mSelectListFragment).pickMediaItem(selectedItems[0])

                // After the pick is handed over, both the child and this fragment leave EventBus.
                // Further selection events are not delivered until onStart registers this fragment
                // again.
                val pager = EventBus.getDefault()
                if (pager.isRegistered(mSelectListFragment)) {
                    pager.unregister(mSelectListFragment)
                }
                selectedItems.clear()

                val column = EventBus.getDefault()
                if (column.isRegistered(this)) {
                    column.unregister(this)
                }
            }
        }
    }


    /**
     * The child's current album and type are saved into its last* fields before being overwritten,
     * then the child reloads. Example: mediaType 1 on tab 2 hides the camera button even when
     * containCameraBtn is set.
     */
    fun refreshSelectList() {
        // The camera button only shows on the image tab of a mixed picker, never for type 4
        var showCameraBtn = containCameraBtn
        if (showCameraBtn) {
            if (mediaType == 1) {
                showCameraBtn = selectMediaType == 1
            } else if (mediaType == 4) {
                showCameraBtn = false
            }
        }
        val fragment = mSelectListFragment
        fragment.lastSelectMediaType = fragment.selectMediaType
        fragment.lastAlbumItem = fragment.albumItem
        fragment.albumItem = albumItem
        fragment.selectMediaType = selectMediaType
        fragment.containCameraBtn = showCameraBtn
        fragment.reloadMediaList()
    }


    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.actionbar_back -> {
                activity?.onBackPressed()
            }
            R.id.gallery_home_ll_title -> {
                // Cancelling the guide also clears the process-wide flag, so it never plays again.
                if (mLottieAnimator.isAnimating) {
                    mLottieAnimator.cancelAnimation()
                    mLottieAnimator.setVisibility(View.GONE)
                    isLottieEnabled = false
                }
                if (upDownEnabled) {
                    // The arrow's selected state records whether the card is down, so the toggle
                    // direction is its inverse.
                    val p = mUpDownImg.isSelected().not()
                    slideAlbumCard(p)
                    mUpDownImg.setSelected(p)
                }
            }

            R.id.gallery_home_album_mask -> {
                (if (upDownEnabled) Unit else return)

                // A tap on the dimmed mask always folds the card.
                mUpDownImg.setSelected(false)
                slideAlbumCard(false)
            }
            R.id.gallery_home_iv_next -> {
                confirmSelection()
            }
            R.id.gallery_home_require_permission -> {
                // Raises the shared flag so an observer of actionViewModel can react to the
                // permission request.
                actionViewModel.setFlag(true)
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedChangedEvent(e: SelectedChangedEvent) {
        // Type 0 adds and any other value removes. In single-pick mode the add confirms at once
        // without notifying the strip.
        if (e.type == 0) {
            selectedItems.add(e.mediaItem)
            if (maxSelectCount == 1) {
                confirmSelection()
            } else {
                mSelectedAdapter.notifyItemInserted(selectedItems.size - 1)
            }
        } else {
            // Removal finds the item with indexOf, which uses equals; an item not in the list is
            // ignored.
            val ind = selectedItems.indexOf(e.mediaItem)
            if (ind >= 0 && ind < selectedItems.size) {
                selectedItems.removeAt(ind)
                mSelectedAdapter.notifyItemRemoved(ind)
            }
        }

        // Keeps the newest item in view, then refreshes the count and publishes a copy of the
        // selection.
        mSelectedLayoutManager.scrollToPosition(selectedItems.size - 1)
        updateSelectState()
        mediaViewModel.selectedMediaItems.value = ArrayList<MediaItem>().apply {
            addAll(selectedItems)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreSelectAlbumToRecent(e: RestoreRecentAlbumEvent) {
        // Uses the album adapter's first entry. Nothing changes when the adapter has none, and the
        // title is skipped once the fragment is detached from its context.
        val albumItem = this.mAlbumAdapter.getItem(0)
        if (albumItem != null) {
            this.albumItem = albumItem
            refreshSelectList()
            context?.let {
                mPopupText.text = albumItem.getDisplayName(it)
            }
        }

    }

}
