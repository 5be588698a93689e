/*
 * Shows the shooting guide screen for an optional Specific passed in the arguments. The toolbar's
 * gift action is shown only when the Play Store package is installed and PromoState.D() returns
 * false; c_2 and f_2 are both aliases of PromoState. The take-photo button starts the ListUtils
 * flow when a Specific is present, and otherwise navigates to the camera fragment through
 * navigateWithAd.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import feedback.ui.BaseFragment
import androidx.core.os.BundleCompat
import app.promo.PromoState as f_2
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.specific.Specific
import app.promo.PromoState as c_2
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import utils.ListUtils

class ShootingGuideLineFragment : BaseFragment(), View.OnClickListener {
    private var mSpecific: Specific<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The typed BundleCompat read is used; a missing key leaves mSpecific null, which the
            // take-photo handler routes to the camera fragment.
            mSpecific = BundleCompat.getParcelable(it, "specific", Specific::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.cphotos_frag_shooting_guide_line, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar_shooting_guide_line)
        toolbar.setNavigationOnClickListener { navigateUp() }
        // The gift menu item's action view must be a GiftSwitchView, or this cast throws.
        val giftView = toolbar.menu.findItem(R.id.gift).actionView as GiftSwitchView
        giftView.initLogo()
        // With no activity attached, the gift view keeps its layout visibility.
        activity?.let {
            if (c_2.isPackageInstalled(it, "com.android.vending") && !f_2.D()) {
                giftView.visibility = View.VISIBLE
                f_2.T(it, giftView)
            } else {
                giftView.visibility = View.GONE
            }
        }

        view.findViewById<AppCompatImageView>(R.id.iv_take_photo).setOnClickListener(this)
    }

    override fun shouldShowStatusBarLight(): Boolean = true

    override fun getRequestTypeId(): Int = R.id.shooting_guide_line_fragment

    override fun onClick(v: View) {
        if (v.id == R.id.iv_take_photo) {
            if (null != mSpecific) {
                ListUtils.of(requireActivity()).start()
            } else {
                navigateWithAd(R.id.id_photos_camera_fragment, null)
            }
        }
    }
}
