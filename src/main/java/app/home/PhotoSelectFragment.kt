/*
 * Shows ID photos from a Room database in a RecyclerView, with a selection mode driven by a bottom
 * bar, a select-all toggle, a dialog from the action icon and an optional banner ad. onAttach gets
 * the DAO and registers back handling, onCreateView reuses a cached view, and onViewCreated binds
 * the views and then calls observePhotos. observePhotos attaches the banner and a LiveData
 * observer tied to the view lifecycle. Selection is kept in the adapter's Z, whose size is read as
 * the selected count. updateSelectionUi must run after every change to Z so that the count text,
 * allSelected and the action icon stay in step.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.editor.ui.SpacingItemDecoration
import app.idphoto.data.IdPhotoQuery
import app.idphoto.data.SpecificPhotoDao
import app.home.DeletePhotosDialog as MemoryCheckSaver
import androidx.startup.AppInitializer as ComponentInitializer
import app.util2.AdPeriodUtils
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.google.android.material.internal.i_2
import feedback.ui.BaseFragment
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ContainerLayoutParams

class PhotoSelectFragment : BaseFragment(), View.OnClickListener {

    /**
     * onCreateView returns this instead of inflating while it is non-null; onDestroyView clears
     * it, so the next view creation inflates a fresh layout.
     */
    var cachedView: View? = null
    @JvmField var photoAdapter: i_2? = null
    /**
     * This is a final constant, so shouldShowStatusBarLight always returns true.
     */
    val allowsBack: Boolean = true
    @JvmField var selectionMode: Boolean = false
    @JvmField var hasLayoutHeight: Boolean = false
    /**
     * Controls both banner creation in observePhotos and banner teardown in onDestroyView.
     */
    @JvmField var adEnabled: Boolean = false
    var bottomBar: ConstraintLayout? = null
    var selectedCountText: AppCompatTextView? = null
    var actionIcon: AppCompatImageView? = null
    @JvmField var contentLayout: ConstraintLayout? = null
    @JvmField var adContainer: FrameLayout? = null
    @JvmField var toolbar: Toolbar? = null
    /**
     * Recomputed only by updateSelectionUi; the select-all click reads it to choose between
     * clearing and filling the selection.
     */
    var allSelected: Boolean = false
    /**
     * The same id is reported to BaseFragment as the request type and used as the key for creating
     * and destroying the banner.
     */
    @JvmField val adId: Int = 2131297189
    /**
     * Set in onAttach; observePhotos fetches it again if it is still null.
     */
    @JvmField var photoDao: SpecificPhotoDao? = null

    override fun getRequestTypeId(): Int = adId

    override fun shouldShowStatusBarLight(): Boolean = allowsBack

    /**
     * Inflating with attachToRoot false leaves attaching the view to the fragment machinery.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (cachedView == null) {
            cachedView = inflater.inflate(2131492998, container, false)
        }
        return cachedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A toolbar that belongs to this view means the views were bound on an earlier pass, so only
        // the banner and the photo observation are set up again.
        if (toolbar != null && toolbar === view.findViewById<Toolbar>(2131297181)) {
            observePhotos()
            return
        }
        val toolbarView = view.findViewById<Toolbar>(2131297181)
        toolbar = toolbarView
        // Both handlers are built around the fragment, so back navigation and menu clicks can act
        // on its selection state.
        toolbarView?.setNavigationOnClickListener(SelectToolbarBackListener(this))
        toolbarView?.setOnMenuItemClickListener(MenuItemClickHandler(this))

        val bottomBarView = view.findViewById<ConstraintLayout>(2131297179)
        bottomBar = bottomBarView
        // The bottom bar and the views bound below all route their clicks to the single onClick
        // dispatcher.
        bottomBarView?.setOnClickListener(this)
        view.findViewById<AppCompatImageView>(2131297177).setOnClickListener(this)
        selectedCountText = view.findViewById(2131297178)
        view.findViewById<AppCompatImageView>(2131297176)?.setOnClickListener(this)
        contentLayout = view.findViewById(2131297174)
        view.findViewById<View>(2131297180).setOnClickListener(this)
        actionIcon = view.findViewById(2131297173)
        actionIcon?.setOnClickListener(this)

        val spacing = requireContext().resources.getDimensionPixelOffset(2131165453)
        val recyclerView = view.findViewById<RecyclerView>(2131297175)
        val itemAnimator = recyclerView.itemAnimator
        // Turns off the default change animation, so the full rebinds that follow selection
        // changes do not animate each row.
        if (itemAnimator is androidx.recyclerview.widget.SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        requireContext()
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing, 1))
        val adapter = i_2()
        photoAdapter = adapter
        adapter.c0 = this
        recyclerView.setAdapter(adapter)

        val adView = view.findViewById<FrameLayout>(2131296487)
        adContainer = adView
        val containerParams = adView?.layoutParams
        // A positive height means a fixed size; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 all
        // leave hasLayoutHeight false.
        if (containerParams is ContainerLayoutParams) {
            hasLayoutHeight = containerParams.height > 0
        }
        observePhotos()
    }

    /**
     * Runs on every view creation, including the early return in onViewCreated, so each new view
     * lifecycle gets its own banner and observer.
     */
    fun observePhotos() {
        if (adEnabled) {
            val anchor = adContainer
            if (anchor != null) {
                AdPeriodUtils.createBanner(adId, this, anchor)
            }
        }
        if (photoDao == null) {
            val database = ComponentInitializer.getInstance(requireContext())
                .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase
            photoDao = database.getSpecificDao()
        }
        val dao = photoDao
        if (dao != null) {
            // Room's invalidation tracker re-runs the IdPhotoQuery callable whenever the named
            // table changes; false means the query is not wrapped in a transaction.
            dao.database.invalidationTracker.createLiveData(arrayOf("MyIxreTro"), false, IdPhotoQuery(1))
                .observe(viewLifecycleOwner, PhotoListObserver(this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val database = ComponentInitializer.getInstance(context)
            .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase
        photoDao = database.getSpecificDao()
        // Passing the fragment as lifecycle owner removes this callback when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, SelectBackPressHandler(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner is destroyed only if adEnabled is still true at this point.
        val container = adContainer
        if (container != null && adEnabled) {
            AdPeriodUtils.destroyBanner(adId, this, container)
        }
        cachedView = null
    }

    /**
     * Dispatches on view id; clicks from ids that are not listed are ignored.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            2131297177 -> setSelectionMode(false)
            2131297180 -> navigateWithAd(2131296373, null)
            // The dialog opens only in selection mode, and the isShowing check prevents a second
            // show while it is open.
            2131297173 -> {
                if (selectionMode) {
                    val dialog = MemoryCheckSaver(requireContext(), MenuItemClickHandler(this)).dialog
                    if (dialog != null && !dialog.isShowing) {
                        dialog.show()
                    }
                }
            }
            // With 4 items all selected, allSelected is true and the tap empties Z; with 2 of 4
            // selected, Z is rebuilt as 0, 1, 2, 3.
            2131297176 -> {
                if (selectionMode) {
                    if (allSelected) {
                        photoAdapter?.let { adapter ->
                            adapter.Z.clear()
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        photoAdapter?.let { adapter ->
                            val positions = adapter.Z
                            positions.clear()
                            val count = (adapter.d0 as List<*>).size
                            for (index in 0 until count) {
                                positions.add(index)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // This also runs outside selection mode, where it refreshes the text and icon
                // without changing Z.
                updateSelectionUi()
            }
        }
    }

    /**
     * Leaving selection mode clears Z, and the full rebind then redraws every row in the new mode.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (enabled) {
            bottomBar?.visibility = View.VISIBLE
            updateSelectionUi()
        } else {
            bottomBar?.visibility = View.GONE
        }
        photoAdapter?.let { adapter ->
            adapter.Y = enabled
            if (!enabled) {
                adapter.Z.clear()
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A null adapter gives a count of 0 and allSelected false. An empty list with nothing selected
     * gives 0 == 0, so allSelected is true.
     */
    fun updateSelectionUi() {
        val selectedCount = photoAdapter?.Z?.size ?: 0
        selectedCountText?.text = getString(2131952910, selectedCount)
        val adapter = photoAdapter
        allSelected = adapter != null && selectedCount == (adapter.d0 as List<*>).size
        if (selectedCount == 0) {
            actionIcon?.visibility = View.GONE
        } else {
            actionIcon?.visibility = View.VISIBLE
        }
    }
}
