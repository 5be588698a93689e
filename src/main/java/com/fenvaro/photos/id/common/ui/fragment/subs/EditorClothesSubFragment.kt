/*
 * Shows the clothes editor panel: a three-tab pager of clothing categories, a "none" button and an
 * auto-cloth toggle, all backed by an AutoClothViewModel shared with the activity. onCreateView
 * inflates the layout and binds four required children into viewBinding, which onViewCreated then
 * wires with click handling, a ViewPager2 adapter and tab titles. onViewCreated also starts three
 * coroutines tied to the view lifecycle, each given this fragment. A click either applies an empty
 * cloth item or flips auto-cloth, but turning auto-cloth on without premium shows an offer dialog
 * instead. Any dialog still showing is dismissed when the view is destroyed.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder as GiftXmlParser
import app.editor.ui.ClothesTabsBinding as HandlerHolder
import app.clothes.ClothType
import androidx.fragment.app.Fragment as BaseFragment
import app.editor.ui.ClothesDebouncedFlowCoroutine
import app.editor.ui.ClothesFlowCoroutine
import app.editor.ui.ClothesPagerAdapter
import app.editor.ui.ClothesSecondFlowCoroutine
import app.editor.ui.AddonInstallClickListener as DialogActionClickListener
import app.editor.ui.AddonDialogCloseListener as DialogDismissClickListener
import app.backgrounds.tasks.AutoClothViewModel
import app.photoid.ClothesManager
import com.google.android.material.tabs.TabLayoutMediator as TabPagerConnector
import app.views.ViewFinder
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

class EditorClothesSubFragment : BaseFragment(), View.OnClickListener {
    lateinit var viewBinding: HandlerHolder

    val viewModel: AutoClothViewModel by activityViewModels()
    var dialog: AlertDialog? = null
    var clothesManager: ClothesManager? = null

    fun viewModel() = viewModel

    /**
     * Checks each required child in order, and missingId always holds the ID being looked up, so
     * the exception names the first one that is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.photoid_fragment_multi_tab, container, false)
        // Bind each required child view; the first one missing is reported by name
        var missingId = R.id.toggle_button
        val toggleButton = ViewFinder.findChildView(view, R.id.toggle_button) as AppCompatImageButton?
        if (toggleButton != null) {
            missingId = R.id.btn_none
            val noneButton = ViewFinder.findChildView(view, R.id.btn_none) as AppCompatImageButton?
            if (noneButton != null) {
                missingId = 2131297682
                val tabLayout = ViewFinder.findChildView(view, 2131297682) as TabLayout?
                if (tabLayout != null) {
                    missingId = 2131297821
                    val viewPager = ViewFinder.findChildView(view, 2131297821) as ViewPager2?
                    if (viewPager != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type throws ClassCastException instead of the missing-view error.
                        val root = view as ConstraintLayout
                        viewBinding = HandlerHolder(root, toggleButton, noneButton, tabLayout, viewPager)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a dialog that is still showing so it does not outlive the fragment's view.
        dialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toggle is shown, and gets a listener, only when the addon component reports
        // available; its selected state copies the auto-cloth value once, at setup.
        viewBinding.toggleButton.isVisible = viewModel.addonComponent.available
        if (viewModel.addonComponent.available) {
            viewBinding.toggleButton.isSelected = viewModel.autoClothEnabledAlias.value
            viewBinding.toggleButton.setOnClickListener(this)
        }

        viewBinding.noneButton.setOnClickListener(this)

        activity?.run {
            // Pages come from the activity's fragment manager and lifecycle; the mediator labels
            // tab p with tabTitles[p], which has three entries, so a fourth page would throw when
            // indexed.
            viewBinding.viewPager.offscreenPageLimit = 1
            viewBinding.viewPager.adapter = ClothesPagerAdapter(this.supportFragmentManager, lifecycle)
            TabPagerConnector(viewBinding.tabLayout, viewBinding.viewPager,  { tab, position ->
                tab.setText(tabTitles[position])
            }).attach()
        }

        // Each coroutine runs as its own job and is cancelled when the view lifecycle ends, so one
        // that suspends indefinitely does not hold up the others.
        viewLifecycleOwner.lifecycleScope.launch {
            ClothesFlowCoroutine(this@EditorClothesSubFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ClothesSecondFlowCoroutine(this@EditorClothesSubFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ClothesDebouncedFlowCoroutine(this@EditorClothesSubFragment)
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btn_none) {
            viewModel.applyCloth(ClothItem.None)
        } else if (view.id == R.id.toggle_button) {
            // target is the state the toggle would move to; if that is on while premium is false,
            // the toggle is forced off and the offer dialog shown, leaving the view model
            // unchanged.
            val target = !viewBinding.toggleButton.isSelected
            if (target && !viewModel.addonComponent.premium) {
                viewBinding.toggleButton.isSelected = false
                // Stops repeated taps from stacking a second dialog on top of one already showing.
                if (dialog?.isShowing == true)
                    return

                dialog = GiftXmlParser(requireContext(), 2132017154).apply {
                    setTitle(R.string.photoid_gift_vip_after_use)
                    setNegativeButton(R.string.photoid_close, DialogDismissClickListener(0))
                    setPositiveButton(R.string.photoid_gain, DialogActionClickListener(0, this@EditorClothesSubFragment))
                }.run { create() }.apply { show() }
            } else {
                // Turning off is always passed through, as is turning on with premium; for
                // example, selected=true gives target=false.
                viewModel.setAutoClothEnabled(target)
            }
        }
    }

    companion object {
        val tabTitles = listOf(
            R.string.photoid_title_cloth_male,
            R.string.photoid_title_cloth_female,
            R.string.photoid_title_cloth_kids
        )

        /**
         * Matches tabTitles by index: position 0 is MEN, 1 is WOMEN and 2 is KIDS.
         */
        @JvmField val categories = listOf(
            ClothType.MEN, ClothType.WOMEN, ClothType.KIDS
        )

        private val tabDrawables = listOf(
            R.drawable.photoid_tab_male, R.drawable.photoid_tab_female, R.drawable.photoid_tab_kids
        )
    }
}
