/*
 * Builds one non-cancelable AlertDialog around an inflated loading layout, keeping the dialog in
 * primary and the layout's Lottie view in secondary; showDialog and dismissDialogs cast both
 * fields back and check them before use.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.id.R

/**
 * The loading dialog shown while a photo or sheet is saved (kind 15 of the merged
 * DelegatingHolder): a Lottie animation on a transparent window that only closes through
 * dismissDialogs.
 */
class LoadingDialog(context: Context, val kind: Int) {
    var primary: Any? = null
    var secondary: Any? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.camera_loading_layout, null, false)
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setView(inflate)
        val create = builder.create()
        this.primary = create
        create.setCanceledOnTouchOutside(false)
        // The transparent window background leaves only the layout's own content visible; the
        // check skips a dialog that has no window.
        if (create.window != null) {
            create.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // A layout without lottie_loading leaves secondary null, and both methods then only show
        // or dismiss the dialog.
        this.secondary = inflate.findViewById<View>(R.id.lottie_loading) as LottieAnimationView?
    }

    fun dismissDialogs() {
        // Each state check makes a repeated dismiss harmless, since nothing is then animating or
        // showing.
        val lav = this.secondary as LottieAnimationView?
        if (lav != null && lav.isAnimating) {
            lav.cancelAnimation()
        }
        val dialog = this.primary as AlertDialog?
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun showDialog() {
        val dialog = this.primary as AlertDialog?
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
            val lav = this.secondary as LottieAnimationView?
            if (lav != null && !lav.isAnimating) {
                lav.playAnimation()
            }
        }
    }
}
