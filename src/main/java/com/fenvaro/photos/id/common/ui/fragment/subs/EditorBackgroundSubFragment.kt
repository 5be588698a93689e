package com.fenvaro.photos.id.common.ui.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.backgrounds.tasks.EditorViewModel
import app.editor.adapters.BackgroundColorAdapter
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import di.UiCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The editor's background panel (start destination of graph navi_editor_bottom): a tab of the
 * gradients and one of the solid colours (BackgroundPagerAdapter), the latter with the entry that
 * opens the custom colour picker. It opens on the colours.
 */
class EditorBackgroundSubFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editor_background_sub_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager2>(R.id.editor_background_pager)
        pager.adapter = BackgroundPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.editor_background_tabs), pager) { tab, position ->
            tab.setText(if (position == 1) R.string.editor_background_colors else R.string.editor_background_gradients)
        }.attach()
        pager.setCurrentItem(1, false)
    }

    /**
     * A tab of swatches: its list (tabItems) from the editor's view model, the selected background
     * marked; a tap applies the colour to the photo (BackgroundColorViewHolder).
     */
    abstract class BackgroundTabFragment : Fragment() {
        @JvmField var uiCallback: UiCallback? = null
        /** The last background the editor reported, restored when a reset effect comes. */
        @JvmField var selectedColor: BackgroundColor? = null
        /** Premium colours apply only to the pro version; otherwise a tap asks for the purchase. */
        @JvmField var adapterReady = false

        /** The editing screen's view model (IDPhotoEditorFragment or ChangeBackgroundFragment holds it). */
        val viewModel: EditorViewModel
            get() = generateSequence(parentFragment) { it.parentFragment }.firstNotNullOf {
                (it as? IDPhotoEditorFragment)?.editorViewModel ?: (it as? ChangeBackgroundFragment)?.editorViewModel
            }

        abstract val tabItems: Flow<List<BackgroundColor>>

        fun getUiCallback(): UiCallback? = uiCallback

        fun clearSelection() {
            selectedColor = null
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.editor_background_tab, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val adapter = BackgroundColorAdapter(requireContext())
            adapter.fragment = BackgroundFragmentHolder(this)
            adapter.isPremium = billing.PurchaseStore.INSTANCE.purchase != null
            adapterReady = adapter.isPremium
            val list = view as RecyclerView
            list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            list.adapter = adapter
            list.addOnItemTouchListener(EdgeScrollTouchListener())
            val scope = viewLifecycleOwner.lifecycleScope
            scope.launch { collectBackgroundSync(this@BackgroundTabFragment, adapter) }
            scope.launch { collectBackgroundData(this@BackgroundTabFragment, adapter) }
            scope.launch { collectBackgroundFlow(this@BackgroundTabFragment, adapter) }
        }
    }

    /** The solid colours and the custom colour (the view model's primaryList). */
    class ColorTabFragment : HiltBackgroundSubFragment() {
        @Suppress("UNCHECKED_CAST")
        override val tabItems: Flow<List<BackgroundColor>>
            get() = viewModel.primaryList as Flow<List<BackgroundColor>>
    }

    /** The premium gradients (the view model's secondaryList). */
    class GradientTabFragment : HiltBackgroundColorSubFragment() {
        @Suppress("UNCHECKED_CAST")
        override val tabItems: Flow<List<BackgroundColor>>
            get() = viewModel.secondaryList as Flow<List<BackgroundColor>>
    }
}
