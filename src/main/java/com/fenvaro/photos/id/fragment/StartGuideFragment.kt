/*
 * Runs a four-page first-start guide: a ViewPager2 image strip, title and description text, an
 * icon indicator list, and next and previous buttons. currentPage is the shared page counter:
 * button clicks change it and move the pager, and GuidePageChangeListener receives the views, the
 * icon adapter and pixel sizes for page changes. GuideLayoutListener follows layout changes of the
 * banner container. Finishing stores appFirstStart=false in preferences named after the package
 * and navigates home. An insets controller hides a system bar type while resumed and shows it
 * again on pause.
 */
package com.fenvaro.photos.id.fragment

import app.adapter.PathUtils
import app.idphoto.data.GuideNextPageTask
import androidx.activity.addCallback
import app.idphoto.callbacks.GuideLayoutListener
import app.idphoto.callbacks.GuidePageChangeListener
import app.idphoto.ui.ImageStripAdapter
import app.editor.adapters.IconListAdapter
import app.detail.GuidePromotionListener
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.WindowInsetsControllerCompat
import app.ads.open.AppOpenAdsManager
import com.fenvaro.photos.id.R
import feedback.ui.BaseFragment

class StartGuideFragment : BaseFragment(), View.OnClickListener {

    val containerId = R.id.guideViewFragment

    /**
     * onClick keeps this within 0 to 3, matching the four title and description entries.
     */
    @JvmField var currentPage = 0
    @JvmField var viewPager: ViewPager2? = null
    var bannerContainer: FrameLayout? = null
    var prevButton: AppCompatTextView? = null
    var insetsController: WindowInsetsControllerCompat? = null

    var isPageChanging = false
    val showsNavigation = true

    /**
     * Indexed by page; onViewCreated reads only entry 0 here.
     */
    val titleResIds = intArrayOf(
        R.string.guide_title_1,
        R.string.guide_title_2,
        R.string.guide_title_3,
        R.string.guide_title_4
    )

    val descriptionResIds = intArrayOf(
        R.string.guide_desc_1,
        R.string.guide_desc_2,
        R.string.guide_desc_3,
        R.string.guide_desc_4
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 拦截返回键
        requireActivity().onBackPressedDispatcher.addCallback(this, true, GuideNextPageTask(this))

        // 初始化沉浸式管理组件
        insetsController = activity?.let { WindowInsetsControllerCompat(it.window, it.window.decorView) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_guide_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (bannerContainer != null) {
            activity?.let { hostActivity ->
                val iterator = AppOpenAdsManager.getInstance(hostActivity.application).adListeners.iterator()
                if (iterator.hasNext()) {
                    throw PathUtils.unexpectedElement(iterator)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with show in onPause, so the bar type is hidden only while this fragment is
        // resumed.
        insetsController?.let { it.hide(2) }
    }

    override fun onPause() {
        super.onPause()
        insetsController?.let { it.show(2) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 预计算尺寸，用于动画
        val textMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val resultMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        val imgHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 185f, resources.displayMetrics).toInt()

        val titleView = view.findViewById<AppCompatTextView>(R.id.guide_title)
        val descView = view.findViewById<AppCompatTextView>(R.id.guide_desc)

        // 默认显示第一页的标题和描述
        titleView.setText(titleResIds[0])
        descView.setText(descriptionResIds[0])

        // --- 下一步按钮 ---
        val nextButton = view.findViewById<AppCompatTextView>(R.id.guide_next)
        nextButton.setOnClickListener(this)

        // --- 上一步按钮
        prevButton = view.findViewById(R.id.guide_previous)
        prevButton?.setOnClickListener(this)

        // --- 初始化指示器 RecyclerView ---
        val indicatorRecyclerView = view.findViewById<RecyclerView>(R.id.guide_indicator)
        val iconAdapter = IconListAdapter()
        indicatorRecyclerView.setAdapter(iconAdapter)
        bannerContainer = view.findViewById(R.id.bannerContainer)

        try {
            // A promotion that throws IllegalStateException is logged, and the guide setup
            // continues.
            AppOpenAdsManager.getInstance(requireActivity().application).tryShowPromotion(requireActivity(), GuidePromotionListener(this))
        } catch (e: IllegalStateException) {
            Log.e("StartGuideFragment", "StartGuideFragment.java--e: ${e.message}")
        }

        // 监听 Banner 布局变化
        bannerContainer?.addOnLayoutChangeListener(
            GuideLayoutListener(
                this,
                descView,
                indicatorRecyclerView,
                textMarginPx
            )
        )

        // 初始化 ViewPager2 (图片滑动区域)
        viewPager = view.findViewById(R.id.guide_view_pager)
        viewPager?.let { pager ->
            pager.adapter = ImageStripAdapter()

            // 配置 RecyclerView 的布局方向
            context?.let {
                // The indicator gets its horizontal layout manager only when a context is present.
                indicatorRecyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            }

            // 设置初始选中为第一个 Icon
            iconAdapter.selectedPosition = 0
            iconAdapter.notifyDataSetChanged()

            // 监听 ViewPager2 滑动事件，同步更新底部图标列表
            pager.registerOnPageChangeCallback(
                GuidePageChangeListener(
                    this,
                    descView,
                    indicatorRecyclerView,
                    iconAdapter,
                    titleView,
                    nextButton,
                    resultMarginPx,
                    textMarginPx,
                    imgHeightPx
                )
            )
        }
    }

    override fun getRequestTypeId(): Int {
        return containerId
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.guide_next -> {
                // 下一步按钮点击事件
                if (currentPage < 3) {
                    currentPage++
                    viewPager?.setCurrentItem(currentPage, true)
                } else {
                    finishGuide()
                }
            }
            R.id.guide_previous -> {
                // 上一步按钮点击事件
                if (currentPage > 0) {
                    currentPage--
                    viewPager?.setCurrentItem(currentPage, true)
                }
            }
        }
    }

    override fun shouldShowStatusBarLight(): Boolean {
        // Returns showsNavigation, which is fixed to true.
        return showsNavigation
    }

    /**
     * apply() writes the flag asynchronously. When detached the write is skipped, but navigation
     * is still requested.
     */
    fun finishGuide() {
        // 存储 appFirstStart 状态
        context?.let { ctx ->
            ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("appFirstStart", false)
                .apply()
        }

        // 跳转
        val bundle = Bundle().apply {
            putBoolean("fromStartGuideFragment", true)
        }
        // fromStartGuideFragment=true tells the home destination where the user came from.
        performPendingNavigation(R.id.action_guideViewFragment_to_homeFragment, bundle)
    }
}
