/*
 * Shows ID-photo specifications grouped by category, with a category grid and a horizontal tab
 * strip that share one IconCategoryAdapter, and keeps the selected tab in step with the scroll
 * position of the specification list. Views, adapters and listeners are built once, guarded by
 * specificList being null, and survive view recreation through the cached rootView. Each
 * onViewCreated still creates the banner and starts specificationsLoader and countryFlowCollector
 * in the view lifecycle scope. The country code stored in default shared preferences picks the
 * flag and label shown. Toolbar, country and specification clicks all leave through
 * navigateWithAd.
 */
package com.fenvaro.photos.id.fragment

import app.photo.ui.NavigateUpBackPressHandler
import app.photo.ui.SpecificationsScrollListener
import listener.PhotoSizeListener
import app.util2.AdPeriodUtils
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.widget.CircleImageView
import com.fenvaro.photos.id.widget.MyAppBarLayout
import app.country.CountryList
import app.idphoto.callbacks.countryFlowCollector
import app.idphoto.callbacks.SpecificationsHolder
import app.idphoto.callbacks.specificationsLoader
import app.idphoto.flow.PhotoCategoryViewModel
import app.idphoto.ui.IconCategoryAdapter
import app.idphoto.ui.SpecificationsAdapter
import feedback.ui.BaseFragment
import kotlinx.coroutines.launch

class SpecificationsFragment : BaseFragment(), PhotoSizeListener, View.OnClickListener {

    @JvmField var specificList: RecyclerView? = null
    @JvmField var categoryTabs: RecyclerView? = null
    @JvmField var specificAdapter: SpecificationsAdapter? = null
    @JvmField var categoryAdapter: IconCategoryAdapter? = null
    var rootView: View? = null
    var adContainer: FrameLayout? = null

    @JvmField var selectedPhoto: SpecificIDPhoto? = null

    // 当前选中的国家
    var countryCode: String = "ALL"

    @JvmField val categoryItems = ArrayList<Any>()

    /**
     * Held as the Lazy delegate itself rather than with "by", so callers read viewModel.value.
     * With the activity as owner, fragments of the same activity share one PhotoCategoryViewModel.
     */
    @JvmField val viewModel = viewModels<PhotoCategoryViewModel>(ownerProducer = { this.requireActivity() })

    @JvmField val historyKey = "history"
    @JvmField val customCategoryName = "key_category_customize"

    val bannerTypeId = R.id.specificationsFragment

    /**
     * Works on the fragment passed in, not on this. It runs in two passes. First, the first fully
     * visible row of the specification list gives a category, either the header itself or the
     * photo's categoryKey looked up in the tab list, and that tab is selected and scrolled to.
     * Second, when row 0 is visible and is a header, a fixed key-to-index table selects a tab.
     * Because the second pass runs last, its index wins at the top of the list.
     */
    fun syncCategorySelection(fragment: SpecificationsFragment) {
        // 1. 获取规格列表的可见位置
        val recycler = fragment.specificList ?: return
        val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return

        val centerPos = layoutManager.findFirstCompletelyVisibleItemPosition()

        if (centerPos != RecyclerView.NO_POSITION) {
            // 2. 获取当前位置的规格对应的分组
            val adapter = fragment.specificAdapter
            // The visible position indexes currentList directly, so it assumes the adapter list
            // and the laid-out rows match.
            val currentItem = adapter?.currentList?.get(centerPos)

            val foundCategory = when (currentItem) {
                is SpecificCategory -> currentItem
                is SpecificIDPhoto -> {
                    val targetKey = currentItem.categoryKey
                    if (targetKey != null) {
                        fragment.categoryAdapter?.currentList?.find {
                            // Every tab item must be a Pair whose first element is a
                            // SpecificCategory; any other item type throws ClassCastException
                            // here.
                            targetKey == ((it as Pair<*, *>).first as SpecificCategory).key
                        }?.let { (it as Pair<*, *>).first as SpecificCategory }
                    } else {
                        null
                    }
                }
                else -> null
            }

            if (foundCategory != null) {
                // 3. 找到该分组在顶部分组条里的位置，未找到时为 0
                val tabIndex = fragment.categoryAdapter?.currentList?.indexOfFirst {
                    foundCategory.key == ((it as Pair<*, *>).first as SpecificCategory).key
                }?.takeIf { it >= 0 } ?: 0

                // 4. 同步顶部分组的选中状态和滚动位置
                fragment.categoryAdapter?.setSelectedPosition(tabIndex)
                fragment.categoryTabs?.scrollToPosition(tabIndex)
            }
        }

        // 列表位于顶部时，按第一个分组的 key 选中对应的标签
        val activePos = layoutManager.findFirstVisibleItemPosition()

        // Fixed positions: historyKey gives 0, the five listed group keys give 2 to 6, and any
        // other key gives 1. For example, a first header "specific_group_passport_key" selects tab
        // 3 even if the first pass chose another tab.
        if (activePos == 0) {
            val firstItem = fragment.specificAdapter?.currentList?.get(activePos)

            if (firstItem is SpecificCategory) {
                val categoryIndex = when (firstItem.key) {
                    fragment.historyKey -> 0
                    "specific_group_visa_key" -> 2
                    "specific_group_passport_key" -> 3
                    "specific_group_idcard_key" -> 4
                    "specific_group_other_key" -> 5
                    "specific_group_social_key" -> 6
                    else -> 1
                }

                fragment.categoryAdapter?.setSelectedPosition(categoryIndex)
                fragment.categoryTabs?.scrollToPosition(categoryIndex)
            }
        }
    }

    override fun onSpecificSelected(photo: SpecificIDPhoto?) {
        this.selectedPhoto = photo
        // selectedPhoto is stored at once, while the adapter highlight is posted to the main
        // looper to run 50 ms later.
        Handler(Looper.getMainLooper()).postDelayed({ highlightSpecific(photo) }, 50)
    }

    override fun getRequestTypeId(): Int {
        return bannerTypeId
    }

    // 分组网格的列数
    val spanCount = 4

    @JvmField var enableAnimation = true
    var enableSelection = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, NavigateUpBackPressHandler(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only when none is cached; it is kept across view lifecycles, as the
        // lists set up once in onViewCreated live in it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_specific, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with createBanner in onViewCreated.
        adContainer?.let { AdPeriodUtils.destroyBanner(bannerTypeId, this, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adContainer = view.findViewById(R.id.adContainer)
        adContainer?.let { AdPeriodUtils.createBanner(bannerTypeId, this, it)}

        // Setup runs only for the first view. Later onViewCreated calls on the cached rootView
        // skip to the coroutine launches.
        if (specificList == null) {
            val sp = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
            // "ALL" is the default both when the key is absent and when the stored value is null.
            countryCode = sp?.getString("key_country_selected", "ALL") ?: "ALL"

            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            val toolbarMore = view.findViewById<AppCompatImageView>(R.id.toolbar_more)

            toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            toolbarMore.setOnClickListener(this)

            // 2. 国家国旗区数据渲染
            var countryIconRes = -1
            // -1 marks "no country with this locale". The first match wins.
            for (country in CountryList.all()) {
                if (country.locale == countryCode) {
                    countryIconRes = country.iconRes
                    break
                }
            }
            // With no match the default flag is shown and the country area is left unselected; the
            // raw code is shown as the name either way.
            view.findViewById<CircleImageView>(R.id.iv_select_country_icon)?.setImageResource(if (countryIconRes == -1) R.drawable.ic_country_default else countryIconRes)
            view.findViewById<AppCompatTextView>(R.id.tv_select_country_name)?.text = countryCode
            view.findViewById<View>(R.id.contentSelectCountry).apply {
                isSelected = (countryIconRes != -1)
                setOnClickListener(this@SpecificationsFragment)
            }

            // --- 初始化分组网格 ---
            categoryAdapter = IconCategoryAdapter().apply { fragment = this@SpecificationsFragment }
            // The grid and the tab strip below use the same categoryAdapter instance, so both show
            // one list and one selected position.
            val categoryGrid = view.findViewById<RecyclerView>(R.id.rv_specific_vertical)
            categoryGrid.apply {
                adapter = categoryAdapter
                layoutManager = GridLayoutManager(requireContext(), spanCount)
            }

            // --- 初始化上方横滑分组 Tab 列表 ---
            categoryTabs = view.findViewById(R.id.rv_specific_tabs)
            categoryTabs?.apply {
                adapter = categoryAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }

            // --- 初始化底部规格列表 ---
            specificAdapter = SpecificationsAdapter(requireContext()).apply { fragment = this@SpecificationsFragment }
            specificList = view.findViewById(R.id.rv_specific_content)
            specificList?.apply {
                adapter = specificAdapter
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

                // 滚动同步绑定
                addOnScrollListener(SpecificationsScrollListener(this@SpecificationsFragment))
            }

            val resultAnim = view.findViewById<View>(R.id.resultAnim)
            val collapsedHeightPx = requireActivity().resources.getDimension(R.dimen.toolbar_height)
            val appBarLayout = view.findViewById<View>(R.id.appBarLayout) as MyAppBarLayout
            // The holder gets the collapsed toolbar height in pixels from the toolbar_height
            // dimension, plus the grid, the animation view and this fragment.
            val specificationsHolder = SpecificationsHolder(collapsedHeightPx, categoryGrid, resultAnim, this)
            // AppBarLayout keeps a listener once, so the same holder is never registered twice.
            appBarLayout.addOnOffsetChangedListener(specificationsHolder)
        }

        // These coroutines belong to the view lifecycle, so they are cancelled in each
        // onDestroyView and started again for the next view, unlike the one-time setup above.
        viewLifecycleOwner.lifecycleScope.launch { specificationsLoader(this@SpecificationsFragment) }
        viewLifecycleOwner.lifecycleScope.launch { countryFlowCollector(this@SpecificationsFragment) }
    }

    // ==========================================
    // ================ 1. 卡片状态标记交互区 ====================
    // ==========================================
    private fun highlightSpecific(specificIDPhoto: SpecificIDPhoto?) {
        // 标记当前选中的规格
        specificIDPhoto?.let { specificAdapter?.focusSpecific(it.key) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_more -> {
                // keepFragment=true is passed only to the settings destination; the country
                // destination gets no arguments.
                val bundle = Bundle().apply { putBoolean("keepFragment", true) }
                navigateWithAd(R.id.action_specificationsFragment_to_settingsFragment, bundle)
            }
            R.id.contentSelectCountry -> {
                navigateWithAd(R.id.action_specificationsFragment_to_countryFragment, null)
            }
            else -> { /* No-op */ }
        }
    }

    /**
     * The bundle holds the specification even when it is null. Navigation happens before logging,
     * and logging happens only for a non-null specification while the fragment is still attached.
     */
    fun openSpecificDetail(specific: Specific<*>?) {
        val bundle = Bundle().apply {
            putParcelable("specific", specific)
        }
        navigateWithAd(R.id.action_specificationsFragment_to_detailsFragment, bundle)
        if (specific != null) {
            val params = hashMapOf<String, String?>().apply { put("specific", specific.key) }
            if (context != null) {
                Log.i("SpecificationsFragment", "open specific: $params")
            }
        }
    }
}
