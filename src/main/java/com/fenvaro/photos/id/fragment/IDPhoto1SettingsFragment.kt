/*
 * Shows the photo settings screen. In onAttach it loads the saved photo format, mirror flag and
 * language title from a private preferences file, and the size label from PhotoSettings.
 * onCreateView inflates the layout, looks up each required child into a FragmentSettingsBinding,
 * and fails with the id of the first missing one. onViewCreated fills the rows, gives them click
 * listeners, and starts the offer and format collectors. onResume starts the state collector once
 * per view. onDestroyView writes the chosen format and the mirror switch back before the binding
 * is dropped, so viewBinding is only usable between onCreateView and onDestroyView.
 */
package com.fenvaro.photos.id.fragment

import A.SettingsItemBinding
import Dc.F_2
import H0.L_2
import I5.TouchListener
import Kb.FragmentSettingsBinding
import L4.PurchaseViewModel
import Q5.SettingsDialog
import W.RowBinding
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import b6.BaseSettingsFragment
import b6.FormatsCollector
import b6.OffersCollector
import b6.SettingsClickListener
import b6.SettingsInsetsListener
import b6.StateCollector
import com.fenvaro.photos.id.IDApplication
import com.fenvaro.photos.id.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import w7.d3
import y5.PhotoSettings

class IDPhoto1SettingsFragment: BaseSettingsFragment() {
    var settingsDialog: SettingsDialog? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads in onViewCreated and
     * onDestroyView depend on that window.
     */
    var viewBinding: FragmentSettingsBinding?=null

    /**
     * Lazy because requireContext throws before attach; the first read is in onAttach. The file
     * name is the package name plus "-settings", opened in private mode.
     */
    val preferences: SharedPreferences by lazy { requireContext().getSharedPreferences(requireContext().packageName + "-settings",Context.MODE_PRIVATE) }

    val viewModel: PurchaseViewModel by activityViewModels()

    /**
     * Gets the compress format chosen here in onDestroyView, and supplies the size label in
     * onAttach.
     */
    private val photoSettings: PhotoSettings by lazy { PhotoSettings.instance(IDApplication.INSTANCE) }


    /**
     * Index kept in 0..2: it picks the summary from formatNameIds and the compress format in
     * onDestroyView (0 JPEG, 1 PNG, 2 WEBP).
     */
    var photoFormat = 0

    var currentModeLabel: String? = null

    /**
     * Only seeds the switch state; the value saved on destroy is read from the switch itself, not
     * from this field.
     */
    var mirrorEnabled: Boolean = false

    var languageTitle:String?=null

    /**
     * Guards observeState so each view gets one StateCollector; reset in onDestroyView so the next
     * view starts its own.
     */
    private var stateObserved = false

    override fun getContentViewId(): Int {
        return R.id.id_settings_fragment_container
    }

    /**
     * Uses viewLifecycleOwner, so it must only run while a view exists; onResume is its caller
     * here.
     */
    fun observeState(){
        // launches the state collector in the view lifecycle scope
        F_2.v(viewLifecycleOwner.lifecycleScope, null, null, StateCollector(this, null), 3)
    }

    /**
     * Runs before any view exists, so onViewCreated can read these fields. Defaults apply when a
     * key is absent: format 0 (JPEG), mirror on, language "English".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        photoFormat = preferences.getInt("key-photo-format",0)
        mirrorEnabled = preferences.getBoolean("key-setting-mirror",true)
        languageTitle = preferences.getString("key_setting_language_title","English")
        currentModeLabel = photoSettings.sizeLabel
    }



    /**
     * missingId is set to each id just before it is looked up; a failed lookup leaves the run
     * block through return@run, and the throw after it names that id. Example: if 2131363310 is
     * absent, missingId already holds 2131363310 and the message gives its resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.id_photo_fragment_settings_1, container, false)
        // id of the first required child that is missing, reported below
        var missingId = 2131363306
        run {
            val clothesMarginView: View = d3.a(view, 2131363306) ?: return@run
            val clothesMarginItem = SettingsItemBinding.bind(clothesMarginView)
            missingId = 2131363307
            val backButton = d3.a(view, 2131363307) as ImageView? ?: return@run
            missingId = 2131363308
            // The result is discarded, but the view is still required: if it is missing, the
            // lookup leaves the block and the error is thrown.
            d3.a(view, 2131363308) as Barrier? ?: return@run
            missingId = 2131363309
            d3.a(view, 2131363309) as MaterialCardView? ?: return@run
            missingId = 2131363310
            d3.a(view, 2131363310) as MaterialCardView? ?: return@run
            missingId = 2131363311
            d3.a(view, 2131363311) as MaterialCardView? ?: return@run
            missingId = 2131363312
            val settingsCard = d3.a(view, 2131363312) as MaterialCardView? ?: return@run
            missingId = 2131363313
            val restoreView: View = d3.a(view, 2131363313) ?: return@run
            val restoreItem = SettingsItemBinding.bind(restoreView)
            missingId = 2131363314
            val autoSaveView: View = d3.a(view, 2131363314) ?: return@run
            val autoSaveItem = SettingsItemBinding.bind(autoSaveView)
            missingId = 2131363315
            val languageView: View = d3.a(view, 2131363315) ?: return@run
            val languageItem = SettingsItemBinding.bind(languageView)
            missingId = 2131363316
            val containerLayout = d3.a(view, 2131363316) as FrameLayout? ?: return@run
            missingId = 2131363317
            val removeAdsView: View = d3.a(view, 2131363317) ?: return@run
            // Children inside a row throw at once, with the name taken from the row's resources,
            // rather than going through missingId.
            val removeAdsIcon = d3.a(removeAdsView, 2131363283) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + removeAdsView.resources.getResourceName(2131363283))
            val removeAdsTitle = d3.a(removeAdsView, 2131363286) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + removeAdsView.resources.getResourceName(2131363286))
            // Row slots: first is the ConstraintLayout root, second the icon, and title the
            // TextView; onViewCreated casts them in that order.
            val removeAdsItem = RowBinding(removeAdsView as ConstraintLayout, removeAdsIcon, removeAdsTitle, 8)
            missingId = 2131363318
            d3.a(view, 2131363318) as NestedScrollView? ?: return@run
            missingId = 2131363319
            val mirrorView: View = d3.a(view, 2131363319) ?: return@run
            // This text view must exist but is not kept in the binding.
            d3.a(mirrorView, 2131363282) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + mirrorView.resources.getResourceName(2131363282))
            val mirrorIcon = d3.a(mirrorView, 2131363283) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + mirrorView.resources.getResourceName(2131363283))
            val mirrorSwitch = d3.a(mirrorView, 2131363285) as SwitchCompat?
                ?: throw NullPointerException("Missing required view with ID: " + mirrorView.resources.getResourceName(2131363285))
            val mirrorTitle = d3.a(mirrorView, 2131363286) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + mirrorView.resources.getResourceName(2131363286))
            // Here first is the icon and second the switch, which is the reverse of the remove-ads
            // row; onDestroyView reads second as SwitchCompat.
            val mirrorItem = RowBinding(mirrorIcon, mirrorSwitch, mirrorTitle, 7)
            missingId = 2131363320
            val photoFormatView: View = d3.a(view, 2131363320) ?: return@run
            val photoFormatItem = SettingsItemBinding.bind(photoFormatView)
            missingId = 2131363321
            val shareView: View = d3.a(view, 2131363321) ?: return@run
            val shareItem = SettingsItemBinding.bind(shareView)
            missingId = 2131363322
            val sizeView: View = d3.a(view, 2131363322) ?: return@run
            val sizeItem = SettingsItemBinding.bind(sizeView)
            missingId = 2131363323
            val feedbackView: View = d3.a(view, 2131363323) ?: return@run
            val feedbackItem = SettingsItemBinding.bind(feedbackView)
            missingId = 2131363324
            val watermarkView: View = d3.a(view, 2131363324) ?: return@run
            val watermarkItem = SettingsItemBinding.bind(watermarkView)
            missingId = 2131363325
            val privacyCard = d3.a(view, 2131363325) as MaterialCardView? ?: return@run
            missingId = 2131363326
            d3.a(view, 2131363326) as LinearLayout? ?: return@run
            missingId = 2131363327
            val appIcon = d3.a(view, 2131363327) as ShapeableImageView? ?: return@run
            missingId = 2131363328
            val moreAppsLayout = d3.a(view, 2131363328) as LinearLayout? ?: return@run
            missingId = 2131363329
            val headerText = d3.a(view, 2131363329) as TextView? ?: return@run
            missingId = 2131363330
            val headerImage = d3.a(view, 2131363330) as ImageView? ?: return@run
            missingId = 2131363331
            val subHeaderText = d3.a(view, 2131363331) as TextView? ?: return@run
            missingId = 2131363332
            val headerLayout = d3.a(view, 2131363332) as LinearLayout? ?: return@run
            missingId = 2131363333
            val footerLayout = d3.a(view, 2131363333) as LinearLayout? ?: return@run
            missingId = 2131363334
            val footerText = d3.a(view, 2131363334) as TextView? ?: return@run
            // The inflated layout's root must be a FrameLayout, otherwise this cast throws.
            val root = view as FrameLayout
            this.viewBinding = FragmentSettingsBinding(root, clothesMarginItem, backButton, settingsCard,
                restoreItem, autoSaveItem, languageItem, containerLayout, removeAdsItem, mirrorItem,
                photoFormatItem, shareItem, sizeItem, feedbackItem, watermarkItem, privacyCard, appIcon,
                moreAppsLayout, headerText, headerImage, subHeaderText, headerLayout, footerLayout, footerText)
            return root
        }
        // Reached only when a lookup above returned from run; missingId then holds the failing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



    /**
     * The mirror value has to be read from the switch before viewBinding is nulled below. Format 1
     * maps to PNG, 2 to WEBP, and any other value, 0 included, to JPEG.
     */
    override fun onDestroyView() {
        photoSettings.compressFormat = when(photoFormat){
            1->{
                Bitmap.CompressFormat.PNG
            }
            2->{
                Bitmap.CompressFormat.WEBP
            }
            else->{
                Bitmap.CompressFormat.JPEG
            }
        }
        preferences.edit().let {
            it.putInt("key-photo-format",photoFormat)
            // The current switch state is saved, so a toggle persists even though mirrorEnabled is
            // never updated.
            it.putBoolean("key-setting-mirror",((viewBinding!!.mirrorItem as RowBinding).second as SwitchCompat).isChecked)
            it.apply()
        }
        super.onDestroyView()
        viewBinding = null
        // Lets onResume start a fresh state collector for the next view.
        stateObserved = false
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but observeState is invoked only once per view.
        if (!stateObserved) {
            stateObserved = true
            observeState()
        }
    }

    /**
     * Position matches the photoFormat values: 0 jpg, 1 png, 2 webp.
     */
    val formatNameIds = intArrayOf(
        R.string.max_file_size_format_item_jpg,
        R.string.max_file_size_format_item_png,
        R.string.max_file_size_format_item_webp,
    )

    /**
     * Each clickable row gets a SettingsClickListener with its own code: 0 back, 1 language, 2
     * format, 3 clothes margin, 4 watermark, 5 app icon and more apps, 6 share, 7 feedback, 8 auto
     * save, 9 remove ads, 10 restore, 11 privacy. The size row gets a summary but no listener or
     * arrow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // applies window insets to the root layout
        L_2.l(viewBinding!!.root as FrameLayout, SettingsInsetsListener(this))

        (viewBinding!!.container as FrameLayout).setOnTouchListener(TouchListener(1))

        (viewBinding!!.appIcon as ShapeableImageView).setOnClickListener(clickListener)

        (viewBinding!!.moreAppsLayout as LinearLayout).setOnClickListener(clickListener)



        (viewBinding!!.removeAdsItem as RowBinding).apply {
            (second as ImageView).setImageResource(R.drawable.id_photo_settings_pop_crown)
            (title as TextView).setText(R.string.id_photo_product_info_no_ad)
            (first as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 9))
        }

        (viewBinding!!.restoreItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_pop_purchase)
            (title as TextView).setText(R.string.id_photo_common_restore)
            (root as ConstraintLayout).apply {
                // Visibility is decided once, when the view is created; GONE also removes the row
                // from the layout.
                setVisibility(if(viewModel.isRestoreVisible()) View.VISIBLE else View.GONE)
                setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 10))
            }
        }

        (viewBinding!!.privacyCard as MaterialCardView).setOnClickListener(SettingsClickListener(this, 11))

        (viewBinding!!.backButton as ImageView).setOnClickListener(SettingsClickListener(this, 0))

        (viewBinding!!.languageItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_language)
            (title as TextView).setText(R.string.id_photo_settings_preference_language)
            (arrow as ImageView).setVisibility(View.VISIBLE)
            (summary as TextView).apply {
                setVisibility(View.VISIBLE)
                setText(languageTitle)
            }
            (root as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 1))
        }

        (viewBinding!!.mirrorItem as RowBinding).apply {
            (first as ImageView).setImageResource(R.drawable.id_photo_settings_pop_mirror)
            (title as TextView).setText(R.string.camera_mirror)
            (second as SwitchCompat).setChecked(mirrorEnabled)
        }

        (viewBinding!!.photoFormatItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_photo_format)
            (title as TextView).setText(R.string.id_photo_common_photo_format)
            (summary as TextView).apply {
                setVisibility(View.VISIBLE)
                // A photoFormat outside 0..2 would throw here.
                setText(formatNameIds[photoFormat])
            }
            (arrow as ImageView).setVisibility(View.VISIBLE)
            (root as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 2))
        }

        (viewBinding!!.sizeItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_size)
            (title as TextView).setText(R.string.id_photo_album_preference_size)
            (summary as TextView).apply {
                setVisibility(View.VISIBLE)
                // The summary shows the size label captured in onAttach.
                setText(currentModeLabel)
            }
        }

        (viewBinding!!.clothesMarginItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_pop_clothes)
            (title as TextView).setText(R.string.id_photo_preference_clothes_margin)
            (arrow as ImageView).setVisibility(View.VISIBLE)
            (root as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 3))
        }

        (viewBinding!!.watermarkItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_watermark_color)
            (title as TextView).setText(R.string.id_photo_watermark_color)
            (arrow as ImageView).setVisibility(View.VISIBLE)
            (root as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 4))
        }

        (viewBinding!!.shareItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_pop_share)
            (title as TextView).setText(R.string.app_share)
            (arrow as ImageView).setVisibility(View.VISIBLE)
            (root as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 6))
        }

        (viewBinding!!.feedbackItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_pop_feedback)
            (title as TextView).setText(R.string.fenvaro_feedback)
            (arrow as ImageView).setVisibility(View.VISIBLE)
            (root as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 7))
        }

        (viewBinding!!.autoSaveItem as SettingsItemBinding).apply {
            (icon as ImageView).setImageResource(R.drawable.id_photo_settings_auto_save)
            (title as TextView).setText(R.string.id_photo_auto_save_title)
            (arrow as ImageView).setVisibility(View.VISIBLE)
            (root as ConstraintLayout).setOnClickListener(SettingsClickListener(this@IDPhoto1SettingsFragment, 8))
        }

        // launch the collectors in the view lifecycle scope
        F_2.v(viewLifecycleOwner.lifecycleScope, null, null, OffersCollector(this, null), 3)

        // Both collectors run in the view lifecycle scope, so they are started again for each new
        // view and end when it is destroyed.
        F_2.v(viewLifecycleOwner.lifecycleScope, null, null, FormatsCollector(this, null), 3)
    }

    /**
     * Created during construction, so it is already set when onViewCreated uses it. The app icon
     * and the more-apps layout share it.
     */
    val clickListener = SettingsClickListener(this, 5)
}
