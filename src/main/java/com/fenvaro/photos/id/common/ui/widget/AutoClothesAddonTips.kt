/*
 * Inflates a tip layout into this ConstraintLayout and builds an AddonTipsBinding from five child
 * views looked up by id. If any view is missing, construction fails. The lookups are nested in a
 * fixed order, and each level records its id before looking it up, so the exception names the
 * first view that was not found. Once all five are found, the message text is filled from string
 * resources, the left button gets a close listener that is handed this layout, and the view starts
 * out not activated.
 */
package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.AddonTipsBinding
import com.fenvaro.photos.id.common.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import util.ViewFinder

class AutoClothesAddonTips(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    companion object {
        @JvmField
        val initialState = 0
    }

    /**
     * View binding instance
     */
    val binding: AddonTipsBinding

    init {
        // Inflation must come first, because every lookup below expects the layout's children to
        // be attached to this view.
        View.inflate(context, R.layout.fenvaro_layout_auto_clothes_addon_tips, this)
        // Id of the first required child view that could not be found
        var missingId = R.id.iv_auto_clothes_left
        var found: AddonTipsBinding? = null
        val leftButton =
            ViewFinder.findChildViewById(this, R.id.iv_auto_clothes_left) as AppCompatImageButton?
        if (leftButton != null) {
            // missingId moves forward only after the previous lookup succeeded, so a failure here
            // reports this id.
            missingId = R.id.aiv_auto_clothes_message
            val messageText =
                ViewFinder.findChildViewById(this, R.id.aiv_auto_clothes_message) as AppCompatTextView?
            if (messageText != null) {
                missingId = R.id.tv_auto_clothes_title
                val titleText =
                    ViewFinder.findChildViewById(this, R.id.tv_auto_clothes_title) as AppCompatTextView?
                if (titleText != null) {
                    missingId = R.id.progress_auto_clothes
                    val progressIndicator =
                        ViewFinder.findChildViewById(this, R.id.progress_auto_clothes) as LinearProgressIndicator?
                    if (progressIndicator != null) {
                        missingId = R.id.progress_auto_clothes_text
                        val progressText =
                            ViewFinder.findChildViewById(this, R.id.progress_auto_clothes_text) as AppCompatTextView?
                        if (progressText != null) {
                            // The binding is created only in the innermost branch; if any lookup
                            // failed, found stays null.
                            found = AddonTipsBinding(
                                leftButton,
                                messageText,
                                titleText,
                                progressIndicator,
                                progressText,
                                6
                            )
                            messageText.apply {
                                // The eraser string is formatted with the brush string as its
                                // argument.
                                text = resources.getString(R.string.fenvaro_addon_eraser, resources.getString(R.string.fenvaro_auto_addon_brush))
                            }
                            leftButton.setOnClickListener(AddonTipsCloseListener(this))
                            isActivated = false
                        }
                    }
                }
            }
        }
        // For example, if the title view is absent, missingId was last set to
        // tv_auto_clothes_title, and the exception names that resource.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }


}
