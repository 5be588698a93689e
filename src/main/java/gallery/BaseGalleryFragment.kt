/*
 * Shows media items in a zoomable grid, lets the user select them and opens a detail screen with a
 * shared-element transition. onCreate works out the column count, thumbnail size and span count
 * from the orientation and any saved state. onViewCreated then builds the layout manager, the
 * subclass's adapter, the spacing decoration, the preloader, the prefetcher and the drag-select
 * helper from those values, and setColumnCount later rebuilds the parts that depend on size. The
 * selection lives in selectedItems, is copied into the view model's selections LiveData and is
 * announced on EventBus, which the fragment joins in onViewCreated and leaves in onDestroyView.
 * Subclasses supply the layout, adapter, data loading and resource release, and may override the
 * selection rules.
 */
package gallery

import gallery.adapter.MediaAdapter
import gallery.adapter.MediaSpanSizeLookup
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import gallery.ReenterLayoutListener as F_2
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.j_2
import app.util.ScreenSizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import detail.ScaleCallback
import gallery.GridSharedElementCallback as TransitionElementCallback
import dragselect.DragSelectHelper
import event.ActivityReenterEvent
import event.ActivityResultEvent
import event.DetailFinishEvent
import event.EditorGoHomeEvent
import event.RefreshEvent
import event.SelectionCountEvent
import event.SelectionEvent
import event.SelectionModeEvent
import event.MediaChangedEvent as MemoryUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.cutout.recycler.ViewPrefetcher
import recycler.BackPressedCallback
import gallery.MediaPreloader as MultiScrollListener
import scale.ScaleListener
import select.SelectionReceiver
import settings.SettingsStore
import app.photo.state.SharedEvents
import thumbnail.ThumbnailSize
import toast.ToastUtils
import ui.ViewUtils
import app.gallery.util.MediaUtils
import app.gallery.load.AlbumViewModel
import kotlin.math.abs

abstract class BaseGalleryFragment : Fragment() {
    /**
     * Reset to -1 in onCreate; when it equals 1, a column change posts a DetailCallback one second
     * later.
     */
    @JvmField
    var pendingScrollState = -1
    /**
     * The setter gets another JVM name so it does not clash with setColumnCount(Int). Assigning
     * this property directly skips the validation and grid rebuild that setColumnCount performs.
     */
    @set:JvmName("assignColumnCount")
    var columnCount = DEFAULT_COLUMN_COUNT
    /**
     * 1 in landscape, otherwise 0, fixed in onCreate; it selects which saved key is written and
     * which column bounds setColumnCount accepts.
     */
    var landscape = 0
    /**
     * Set only by updateLargeLayout: true once the column count passes MAX_LARGE_LAYOUT_COLUMNS or
     * its landscape equivalent.
     */
    @JvmField
    var largeLayout = false
    /**
     * Cell size from ScreenSizeUtils.computeColumnWidth; also the decoration's item height, the
     * adapter's thumbnail size and both sides of the square preload size.
     */
    var thumbnailSize = 0
    /**
     * Derived from thumbnailSize and orientation, and recomputed with it whenever columnCount
     * changes.
     */
    var spanCount = 0
    /**
     * The fragment's own selection list; the view model and event listeners only ever receive
     * copies of it.
     */
    val selectedItems: ArrayList<MediaItem> = ArrayList()
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var glideRequest: RequestBuilder<Drawable>
    @JvmField
    var placeholder: Drawable? = null
    var fullScreen = false
    /**
     * Replaced on every column change, because its preload size and look-ahead count are fixed
     * when it is built.
     */
    private lateinit var mPreload: MultiScrollListener
    var inDetail = false
    /**
     * Created in onViewCreated; any method here that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: MediaAdapter
    @JvmField
    var recyclerView: ScaleRecyclerView? = null
    @JvmField
    var layoutManager: MediaLayoutManager? = null
    var touchHelper: DragSelectHelper? = null
    private lateinit var mNoPhotosLayout: RelativeLayout
    /**
     * Its itemHeight is kept equal to thumbnailSize by onViewCreated and setColumnCount.
     */
    private lateinit var mGridItemDecoration: MediaGridSpacing
    @JvmField
    var reenterPosition = 0

    /**
     * Receives the drag-select callbacks of [touchHelper].
     */
    val receiver = SelectionReceiver(28, this)

    val fragmentCallback = FragmentCallback(this)

    val pageChangeCallback = j_2(8, this)

    /**
     * Shared view model holding the current selection.
     */
    @get:JvmName("selectionViewModel")
    private val viewModel: AlbumViewModel by viewModels()

    /**
     * Installed on the activity in onViewCreated and installed again on RefreshEvent and on
     * reentry. An activity keeps one exit callback, so after another fragment replaces it or is
     * destroyed, this fragment installs its own again.
     */
    val exitSharedElementCallback = TransitionElementCallback(1, this)

    /**
     * Disabled until select mode is entered.
     */
    val backPressedCallback = BackPressedCallback(4, this, false)

    /**
     * Inflated by onCreateView without attaching to the container.
     */
    protected abstract val layoutId: Int
    /**
     * Runs after the grid is fully wired and before initViews.
     */
    protected open fun onViewReady(rootView: View) {}
    protected open val isSelectMode: Boolean
        get() = false

    abstract fun initViews()
    /**
     * Called from onCreate only when saved state exists, after the column count and the select and
     * detail flags are restored and before refreshData.
     */
    open fun onRestoreState(savedInstanceState: Bundle) {}

    /**
     * Posts the new select mode state.
     */
    open fun postSelectModeChanged(selectMode: Boolean) {
        EventBus.getDefault().post(SelectionModeEvent(selectMode))
    }

    /**
     * Entries that are not MediaItem are never reported as selected.
     */
    fun isSelectedAt(position: Int): Boolean {
        return when (val item = mAdapter.getItem(position)) {
            is MediaItem -> selectedItems.contains(item)
            else -> false
        }
    }

    /**
     * Checked by toggleSelection; returning false makes a tap on that item do nothing, with no
     * redraw and no event.
     */
    protected open fun canSelectItem(mediaItem: MediaItem): Boolean {
        return true
    }

    /**
     * Whether the back press callback is registered with the activity.
     */
    open fun allowsBackNavigation(): Boolean {
        return true
    }

    /**
     * The maximum number of items that can be selected, or -1 for no limit.
     */
    protected open fun getMaxSelectCount(): Int {
        return -1
    }

    /**
     * With the default limit of -1 this is always false. With a limit of 3 and 3 items chosen it
     * returns true and shows the limit toast, unless a toast stamped in ToastUtils.lastToastTime
     * went out less than 500 ms ago. The timestamp is shared through ToastUtils, not kept per
     * fragment.
     */
    fun isSelectionLimitReached(): Boolean {
        val maxCount = getMaxSelectCount()
        val selectedCount = selectedItems.size
        val isFull = maxCount != -1 && selectedCount >= maxCount
        if (isFull) {
            val context = context
            val maxSelectCount = getMaxSelectCount()
            if (context != null) {
                // show the limit toast at most once every 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ToastUtils.lastToastTime > 500L) {
                    val text = context.getString(2131952977, maxSelectCount)
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    ToastUtils.lastToastTime = currentTimeMillis
                }
            }
        }
        return isFull
    }

    /**
     * A return of true means every selected item is redrawn when one is deselected.
     */
    protected open fun shouldNotifyAllOnChange(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stored as 1 or 0 so that onSaveInstanceState and setColumnCount can branch on it.
        landscape =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0

        // default column count
        var count =
            getDefaultColumnCount()
        if (landscape == 1) {
            // The default is a portrait count, so it is converted when starting in landscape.
            count = ScreenSizeUtils.toLandscapeColumns(count)
        }
        columnCount = count
        // A saved portrait count is used only when the screen is now landscape, and a saved
        // landscape count only when it is now portrait. When the orientation is unchanged, count
        // keeps the default computed above.
        if (savedInstanceState != null) {
            val simpleName = javaClass.simpleName

            // column count saved in portrait, converted for landscape
            val prefColumnPortrait = savedInstanceState.getInt(simpleName + "key-column-portrait")
            if (prefColumnPortrait != 0 && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                count = ScreenSizeUtils.toLandscapeColumns(prefColumnPortrait)
            }

            // column count saved in landscape, matched to the nearest portrait count
            val prefColumnLand = savedInstanceState.getInt(simpleName + "key-column-land")
            if (prefColumnLand != 0 && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                count = prefColumnLand
                // Each portrait count from 2 to 8 is tried, and later matches overwrite earlier
                // ones, so the largest match wins. A landscape count that equals the saved value,
                // is up to 2 below it or is 1 above it matches. For example, if landscapeColumns
                // maps 4 to 6 and 5 to 7, a saved 7 first matches 4, since 6 is 1 below, then
                // matches 5 exactly, giving 5. With no match, the saved landscape value itself is
                // kept.
                for (portraitColumns in 2 until 9) {
                    val landColumns = ScreenSizeUtils.landscapeColumns[portraitColumns] ?: continue
                    if (landColumns == prefColumnLand ||
                        landColumns < prefColumnLand && abs(prefColumnLand - landColumns) <= 2 ||
                        landColumns > prefColumnLand && abs(prefColumnLand - landColumns) <= 1
                    ) {
                        count = portraitColumns
                    }
                }
            }
            columnCount = count
        }

        // Computed only after columnCount is final, so the sizes match the restored grid.
        thumbnailSize =
            ScreenSizeUtils.computeColumnWidth(columnCount, landscape)
        spanCount =
            ScreenSizeUtils.computeSpanCount(thumbnailSize, landscape)

        if (savedInstanceState != null) {
            val simpleName = javaClass.simpleName
            // keep select mode if it was on
            if (savedInstanceState.getBoolean(simpleName + "key-select-mode", false)) {
                backPressedCallback.isEnabled = true
            }

            inDetail = savedInstanceState.getBoolean(simpleName + "key-in-detail")
            onRestoreState(savedInstanceState)
        }
        pendingScrollState = -1
        // Read before the view exists; onViewCreated uses it to turn fitsSystemWindows off in full
        // screen.
        arguments?.let { fullScreen = it.getBoolean("key-full-screen", false) }
        // Runs before onCreateView, so subclasses must load data without touching views here.
        refreshData()
    }

    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(layoutId, viewGroup, false)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Other subscribed fragments respond by installing their own exit shared-element callback
        // again.
        EventBus.getDefault().post(RefreshEvent())
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        val eventBus = EventBus.getDefault()
        // Pairs with the registration in onViewCreated. The isRegistered checks keep repeated view
        // creation from registering twice, which EventBus would reject.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        releaseResources()
    }

    /**
     * Order matters: the layout manager exists before the adapter, the span lookup needs both, and
     * initViews runs last with everything in place.
     */
    final override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        rootView.fitsSystemWindows = !fullScreen
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        glideRequest = Glide.with(this).asDrawable()
        recyclerView = rootView.findViewById(2131297129)
        val r = recyclerView
        if (r != null) {
            ViewUtils.setup(r)
        }
        val manager = MediaLayoutManager(columnCount)
        manager.scrollEnabled = true
        layoutManager = manager
        recyclerView?.setLayoutManager(manager)
        mAdapter =
            createAdapter()
        recyclerView?.setAdapter(mAdapter)
        val gridLayoutManager = layoutManager
        if (gridLayoutManager != null) {
            // Created only after mAdapter is assigned, because the lookup is built from the
            // adapter.
            gridLayoutManager.spanSizeLookup = MediaSpanSizeLookup(
                mAdapter,
                layoutManager!!
            )
        }
        mAdapter.thumbnailSize = thumbnailSize
        val margin = rootView.context.resources.getDimensionPixelSize(2131165469)
        val gridItemDecoration = MediaGridSpacing(margin)
        mGridItemDecoration = gridItemDecoration
        gridItemDecoration.itemHeight = thumbnailSize
        recyclerView?.addItemDecoration(gridItemDecoration)
        // The preloader, the view cache and the prefetcher all use columnCount * 10 items; with 4
        // columns that is 40, about ten rows.
        val preload = MultiScrollListener(
            Glide.with(this),
            mAdapter,
            ThumbnailSize(thumbnailSize, thumbnailSize),
            columnCount * 10
        )
        mPreload = preload
        recyclerView?.addOnScrollListener(preload)
        recyclerView?.setItemViewCacheSize(columnCount * 10)
        recyclerView?.onScaleListener = createScaleListener()
        val prefetcher = ViewPrefetcher(
            rootView.context,
            mAdapter,
            columnCount * 10,
            lifecycleScope
        )
        mAdapter.viewPoolCache = prefetcher
        recyclerView?.addOnScrollListener(prefetcher)
        updateLargeLayout(columnCount)
        // requireContext is safe here because the view exists only while the fragment is attached.
        val helper = DragSelectHelper(requireContext(), receiver)
        touchHelper = helper
        recyclerView?.addOnItemTouchListener(helper)
        mNoPhotosLayout = rootView.findViewById(2131296574)
        onViewReady(rootView)
        initViews()

        activity?.setExitSharedElementCallback(exitSharedElementCallback)

        // follow selection changes made elsewhere while in select mode
        if (isSelectMode) {
            val selections = viewModel.selections
            // The list is replaced only when its contents differ. ArrayList equality compares
            // element by element, so the copy posted by notifySelectionChanged does not trigger a
            // second full redraw.
            selections.observe(viewLifecycleOwner) { items ->
                if (items != null && items != selectedItems) {
                    selectedItems.clear()
                    selectedItems.addAll(items)
                    mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
                }
            }
        }
    }

    protected abstract fun createAdapter(): MediaAdapter

    /**
     * Ensures the SettingsStore singleton exists, then returns the fixed default; onAttach calls
     * it for that side effect.
     */
    open fun getDefaultColumnCount(): Int {
        if (SettingsStore.instance == null) {
            SettingsStore.instance = SettingsStore(14)
        }
        SettingsStore.instance!!
        return DEFAULT_COLUMN_COUNT
    }

    /**
     * Installed as the recycler view's onScaleListener in onViewCreated; override to change the
     * scale handling.
     */
    protected open fun createScaleListener(): ScaleListener {
        return ScaleCallback(7, this)
    }

    /**
     * In portrait, 6 or more columns counts as large. In landscape the limit is the landscape
     * equivalent of 5. When no context is attached, requireContext throws IllegalStateException
     * and the portrait rule is applied instead.
     */
    fun updateLargeLayout(count: Int) {
        var largeLayout = false
        try {
            largeLayout = if (requireContext().resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                count > ScreenSizeUtils.toLandscapeColumns(MAX_LARGE_LAYOUT_COLUMNS)
            } else {
                count > MAX_LARGE_LAYOUT_COLUMNS
            }
        } catch (e: IllegalStateException) {
            largeLayout = count > MAX_LARGE_LAYOUT_COLUMNS
        }
        this.largeLayout = largeLayout
    }

    /**
     * Portrait accepts 2 to 8 columns, and landscape accepts the range from landscapeColumns[2] to
     * landscapeColumns[8]. Out-of-range or unchanged values are ignored. For example, going from 4
     * to 3 in portrait resizes the cells and rebuilds the preloader with a look-ahead of 30.
     */
    fun setColumnCount(column: Int) {
        if (landscape == 0) {
            if (column < 2 || column >= 9) {
                return
            }
        } else {
            val minColumn = ScreenSizeUtils.landscapeColumns[2]
            val maxColumn = ScreenSizeUtils.landscapeColumns[8]
            if (minColumn == null || maxColumn == null || column < minColumn || column > maxColumn) {
                return
            }
        }
        if (columnCount != column) {
            columnCount = column
            thumbnailSize =
                ScreenSizeUtils.computeColumnWidth(column, landscape)
            spanCount =
                ScreenSizeUtils.computeSpanCount(thumbnailSize, landscape)
            mGridItemDecoration.itemHeight = thumbnailSize
            mAdapter.thumbnailSize = thumbnailSize
            // recreate the preloader for the new size
            recyclerView?.removeOnScrollListener(mPreload)
            val preload = MultiScrollListener(
                Glide.with(this),
                mAdapter,
                ThumbnailSize(thumbnailSize, thumbnailSize),
                columnCount * 10
            )
            mPreload = preload
            recyclerView?.addOnScrollListener(preload)
            recyclerView?.setItemViewCacheSize(columnCount * 10)
            layoutManager?.spanCount = column
            updateLargeLayout(column)
            // Rebinds every cell at the new size, then makes the spacing decoration measure again.
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            recyclerView?.invalidateItemDecorations()
            if (pendingScrollState == 1) {
                view?.postDelayed(DetailCallback(this, 0), 1000L)
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        // Posts the count and the view-model copy again so listeners catch up after the fragment
        // returns to the foreground.
        if (isSelectMode) {
            notifySelectionChanged()
        }
    }

    /**
     * Keys are prefixed with the runtime class's simple name, matching the reads in onCreate. Only
     * the current orientation's column count is saved; onCreate converts it when the orientation
     * has changed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val simpleName = javaClass.simpleName

        outState.putBoolean(simpleName + "key-select-mode", isSelectMode)

        if (isSelectMode) {
            val dataList = ArrayList<MediaItem>()
            dataList.addAll(selectedItems)
            // The view model outlives configuration changes, so the observer set in onViewCreated
            // restores selectedItems from this copy.
            viewModel.selections.value = dataList
        }

        // save column counts
        if (landscape == 1) {
            outState.putInt(simpleName + "key-column-land", columnCount)
        } else {
            outState.putInt(simpleName + "key-column-portrait", columnCount)
        }

        outState.putBoolean(simpleName + "key-in-detail", inDetail)
    }

    fun getAdapter(): MediaAdapter {
        return mAdapter
    }

    fun getViewModel(): AlbumViewModel {
        return viewModel
    }

    open fun isSelectModeDefault(): Boolean {
        return false
    }

    /** Whether the cells show their selection and a tap selects (see androidx.viewpager2.widget.j_2). */
    open fun isSelectModeEnabled(): Boolean {
        return isSelectMode
    }

    /** 1 while only one item may be chosen: the cells show no check indicator. */
    open fun getSelectMode(): Int {
        return 0
    }

    /** Whether the cells show their preview button. */
    open fun showsTopBar(): Boolean {
        return false
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is bound to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        if (activity != null && allowsBackNavigation()) {
            (activity as FragmentActivity).onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }

        placeholder = context.getDrawable(2131231416)
        getDefaultColumnCount()
    }

    protected abstract fun releaseResources()

    protected abstract fun refreshData()

    /**
     * Removes the item from the selection and updates the shared selection.
     */
    fun removeSelectedItem(mediaItem: MediaItem) {
        if (selectedItems.contains(mediaItem)) {
            selectedItems.remove(mediaItem)
            // The shared selection is set to a copy of the remaining items.
            viewModel.selections.value = ArrayList<MediaItem>(selectedItems)
            mAdapter.notifyItemChanged(mAdapter.indexOfMediaItem(mediaItem))
            for (item in selectedItems) {
                mAdapter.notifyItemChanged(mAdapter.indexOfMediaItem(item))
            }
        }
    }

    /**
     * Toggles the selection of the media item at this adapter position.
     */
    fun toggleSelection(position: Int) {
        val currentItem = mAdapter.getItem(position)

        if (currentItem is MediaItem && canSelectItem(currentItem)) {
            if (selectedItems.contains(currentItem)) {
                selectedItems.remove(currentItem)
                EventBus.getDefault().post(SelectionEvent(1, currentItem))
                if (shouldNotifyAllOnChange()) {
                    for (it in selectedItems) {
                        mAdapter.notifyItemChanged(mAdapter.indexOfMediaItem(it))
                    }
                }
            } else if (!isSelectionLimitReached()) {
                selectedItems.add(currentItem)
                EventBus.getDefault().post(SelectionEvent(0, currentItem))
            }
            mAdapter.notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent) {
        // Any media change reloads the data through the subclass.
        refreshData()
    }

    open fun onItemPreview(anchorView: View, position: Int) {
    }

    /**
     * Hands the adapter items over to the detail screen.
     */
    open fun prepareDetailSwitch() {
        // Items are published on separate SharedEvents channels for select mode and normal mode,
        // so the two flows do not overwrite each other.
        val items = mAdapter.currentItems as List<MediaItem>
        if (isSelectMode) {
            SharedEvents.selectModeItems.value = items
        } else {
            SharedEvents.items.value = items
        }
        inDetail = true
    }

    /**
     * Hands the clicked position over to the detail screen.
     */
    open fun prepareDetailPosition(position: Int) {
        if (isSelectMode) {
            SharedEvents.selectModePosition.value = position
        } else {
            SharedEvents.position.value = position
        }
    }

    open fun openDetail(anchorView: View, position: Int) {
        val fragmentName = this::class.simpleName
        // Nothing happens without an activity or when the position holds a non-media entry.
        val activity = activity ?: return

        val item = mAdapter.getItem(position)
        if (item !is MediaItem) {
            return
        }

        // Single-pick mode does not hand the current selection over.
        if (isSelectMode && getMaxSelectCount() != 1) {
            SharedEvents.selectedItems.value = selectedItems
        }

        val intent = Intent().setClassName(activity, "com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity")
        prepareDetailSwitch()
        prepareDetailPosition(position)
        // When the fragment has arguments, the same Bundle is extended, so these keys stay in the
        // fragment's arguments afterwards.
        val args = arguments ?: Bundle()
        args.putParcelable("args-items", item)
        args.putString("args-from-fragment", fragmentName)
        args.putInt("args-max-select-count", getMaxSelectCount())
        intent.putExtras(args)

        // the clicked view is the shared element of the transition
        val optionsBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            Pair(anchorView, item.mediaId.toString())
        ).toBundle()

        // Request code 1; the result arrives in onActivityResult.
        startActivityForResult(
            intent,
            1,
            optionsBundle
        )
    }

    open fun notifySelectionChanged() {
        val selectCount = selectedItems.size

        // The flag is true when every current item is selected, for example 5 of 5. An empty grid
        // with an empty selection also gives true, since 0 equals 0.
        EventBus.getDefault().post(
            SelectionCountEvent(
                selectedItems.size,
                selectCount == mAdapter.currentItems.size
            )
        )
        val selectionLiveData = viewModel.selections
        val dataList = ArrayList<MediaItem>()
        dataList.addAll(selectedItems)
        // A fresh copy is posted so that observers never hold the mutable selectedItems list.
        selectionLiveData.value = dataList
    }

    fun setNoPhotosVisible(visible: Boolean) {
        if (visible) {
            mNoPhotosLayout.visibility = View.VISIBLE
        } else {
            mNoPhotosLayout.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSelectedChangedEvent(event: SelectionEvent) {
        // Ignored while the fragment is being removed or is not in select mode.
        if (isRemoving || !isSelectMode) {
            return
        }
        // type 0 adds the item, any other type removes it
        if (event.type == 0) {
            if (!selectedItems.contains(event.mediaItem)) selectedItems.add(event.mediaItem)
        } else {
            val indexOf = selectedItems.indexOf(event.mediaItem)
            // Removes only the first occurrence, and only when the item is present.
            if (indexOf in 0 until selectedItems.size) selectedItems.removeAt(indexOf)
        }
        val position = mAdapter.indexOfMediaItem(event.mediaItem)
        // Items not found in the adapter update the list silently, with no redraw and no count
        // event.
        if (position in 0 until mAdapter.itemCount) {
            mAdapter.notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSharedElementCallback(event: RefreshEvent) {
        activity?.setExitSharedElementCallback(exitSharedElementCallback)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailActivityFinishEvent(event: DetailFinishEvent) {
        // Only the fragment whose simple class name matches the event reacts, and only when the
        // event does not ask to keep the state.
        if (event.fragmentName == this::class.simpleName && !event.keepState) {
            inDetail = false
            Glide.with(this).resumeRequests()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditorGo2Home(event: EditorGoHomeEvent) {
        // Unlike a detail finish, this applies to every subscribed fragment, whatever its class.
        inDetail = false
        Glide.with(this).resumeRequests()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: ActivityResultEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityReenterEvent(event: ActivityReenterEvent) {
        // Events for other fragment classes are ignored, as are items no longer in the adapter.
        val fragmentName = this::class.simpleName
        if (event.fragmentName == fragmentName) {
            val position = mAdapter.indexOfMediaItem(event.mediaItem)
            if (position < 0 || position >= mAdapter.currentItems.size) {
                return
            }
            reenterPosition = position
            val firstPos = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastPos = layoutManager?.findLastVisibleItemPosition() ?: 0
            activity?.setExitSharedElementCallback(exitSharedElementCallback)
            // The enter transition is postponed first and started at once only when the item is
            // already on screen.
            activity?.supportPostponeEnterTransition()
            if (position >= firstPos && position <= lastPos) {
                activity?.supportStartPostponedEnterTransition()
            } else {
                // scroll the item into view before the enter transition starts
                recyclerView?.scrollToPosition(position)
                recyclerView?.requestLayout()
                recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(F_2(3, this))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to MediaUtils.handleResult, whatever the request or result code.
        MediaUtils.handleResult(this, true)
    }

    companion object {
        /**
         * The default number of columns for the grid layout
         */
        const val DEFAULT_COLUMN_COUNT = 4

        /**
         * The maximum number of columns that the grid can have to be considered a large layout
         */
        const val MAX_LARGE_LAYOUT_COLUMNS = 5
    }
}
