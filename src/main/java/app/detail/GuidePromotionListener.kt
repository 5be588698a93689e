package app.detail

import com.fenvaro.photos.id.fragment.StartGuideFragment
import ui.visibility.VisibilityListener

/**
 * The onboarding guide's listener of the start promotion (role 6 of the R8-merged
 * DetailCallbackAdapter): while the promotion covers the guide the navigation bar is given back,
 * and hidden again when the guide shows, as the guide's onPause and onResume do.
 */
class GuidePromotionListener(private val fragment: StartGuideFragment) : VisibilityListener {
    override fun onHide() {
        fragment.insetsController?.let { it.show(2) }
    }

    override fun onShow() {
        fragment.insetsController?.let { it.hide(2) }
    }
}
