/*
 * Shows the purchase screen. onAttach registers PurchaseBackHandler with the activity's back-press
 * dispatcher. onCreateView checks and binds the close button, the child fragment container and the
 * content layout, and fails with the id of the first missing view. onViewCreated applies insets,
 * reads the showAdBack argument, sets the close click listener and starts the purchase state
 * collector. binding is only non-null between onCreateView and onDestroyView.
 */
package com.fenvaro.photos.id.fragment

import A5.FragmentClickListener
import Dc.F_2
import H0.L_2
import L4.PurchaseViewModel
import R1.InsetsListener
import W3.LayoutBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import b6.BasePurchaseFragment
import b6.PurchaseBackHandler
import b6.PurchaseStateCollector
import com.fenvaro.photos.id.R
import w7.d3
import w7.x_2

class PurchaseFragment : BasePurchaseFragment() {

    override fun getContentViewId(): Int = R.id.sc_purchase_activity_container

    val viewModel: PurchaseViewModel by activityViewModels()

    var binding: LayoutBinding?=null

    /**
     * Read from the arguments in onViewCreated.
     */
    var showAdBack = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registers the back-press handler for this fragment
        x_2.a(requireActivity().onBackPressedDispatcher, this, PurchaseBackHandler(0, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sc_fragment_purchase, container, false)
        // id of the first required child that is missing, reported below
        var missingId = 2131363129
        // Same missingId pattern as the settings screen. The FragmentContainerView is required but
        // not kept in the binding.
        run {
            val closeButton = d3.a(view, 2131363129) as AppCompatImageView? ?: return@run
            missingId = 2131363130
            d3.a(view, 2131363130) as FragmentContainerView? ?: return@run
            missingId = 2131363132
            val contentLayout = d3.a(view, 2131363132) as FrameLayout? ?: return@run
            // The layout root must be a ConstraintLayout, otherwise this cast throws.
            val root = view as ConstraintLayout
            this.binding = LayoutBinding(root, closeButton, contentLayout, 9)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the view is not held past its lifetime.
        binding  = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // applies window insets to the content layout
        L_2.l(binding!!.container as FrameLayout, InsetsListener(6))

        // Stays false when there are no arguments or the key is absent.
        showAdBack = arguments?.getBoolean("showAdBack",false)?:false

        (binding!!.button as AppCompatImageView).setOnClickListener(FragmentClickListener(22, this))

        // launches the state collector in the view lifecycle scope
        F_2.v(viewLifecycleOwner.lifecycleScope, null, null, PurchaseStateCollector(this, null), 3)
    }

}
