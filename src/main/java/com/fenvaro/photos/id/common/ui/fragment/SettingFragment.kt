/*
 * Shows and edits photo output settings: format, resolution, mirror switch and language, plus the
 * current directory. onAttach loads the format index, resolution index, mirror flag and language
 * title from the default SharedPreferences, and the directory from the PhotoConfig singleton.
 * onViewCreated displays them and shows a banner ad. Taps on format or resolution first set
 * mIsSettingFormatOrResolution and then open a LanguagePicker, whose onSelected callback uses that
 * mode to decide which index to update. Nothing is saved until onDestroy. There the indices become
 * PhotoConfig's size and CompressFormat, and the indices and mirror state are written back to
 * preferences.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context as Context2
import app.util2.AdPeriodUtils
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import feedback.ui.BaseFragment
import com.fenvaro.photos.id.R
import app.photo.PhotoConfig
import dialog.LanguagePicker
import app.language.picker.LanguagePickerDialog
import dialog.LanguagePickerListener

open class SettingFragment : BaseFragment(), View.OnClickListener, LanguagePickerListener {
    private var mAdContainer: FrameLayout? = null

    private var mTvPhotoFormat: AppCompatTextView? = null
    private var mTvPhotoResolution: AppCompatTextView? = null
    private var mIsOptionDialog: SwitchCompat? = null

    /**
     * Resolved lazily because requireContext() throws before attach. The first read happens in
     * onAttach, after super.onAttach, when a context is present.
     */
    private val mPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    private var mPhotoFormat: Int = 0
    private var mPhotoResolution: Int = 0
    private var isMirror = false
    private var mLanguageName: String? = null
    private var mCurrentDir: String? = null
    /**
     * 0 means the open picker edits the format and 1 means it edits the resolution. onSelected
     * ignores any other value.
     */
    private var mIsSettingFormatOrResolution = 0

    /**
     * Indexed by mPhotoResolution and holding the same five numbers as the when in onDestroy, so
     * both lists must change together.
     */
    private val mPhotoResolutionValues = intArrayOf(300, 350, 450, 600, 1200)

    /**
     * String resource ids indexed by mPhotoFormat. onDestroy maps the values 0, 1 and 2 of that
     * index to JPEG, PNG and WEBP.
     */
    private val mPhotoFormatValues = intArrayOf(
        R.string.cphotos_photo_format_1,
        R.string.cphotos_photo_format_2,
        R.string.cphotos_photo_format_3
    )

    private val mLayoutId = R.layout.cphotos_frag_settings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The defaults are index 0 for format and resolution, true for mirror and "English" for
        // the language title.
        mPhotoFormat = getPreferences().getInt("key-photo-format", 0)
        mPhotoResolution = getPreferences().getInt("key-photo-resolution", 0)
        isMirror = getPreferences().getBoolean("key-setting-mirror", true)
        mLanguageName = getPreferences().getString("key_setting_language_title", "English")
        mCurrentDir = getSettings().dir
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(mLayoutId, container, false)

    override fun onDestroy() {
        super.onDestroy()
        mAdContainer?.let {
            // mAdContainer is set only in onViewCreated, so the banner is destroyed only if a view
            // was ever created.
            AdPeriodUtils.destroyBanner(R.id.setting_fragment, this, it)
        }
        getSettings().dir = mCurrentDir
        // Index to size, for example index 3 gives 600. An index outside 0 to 4 falls back to 300.
        getSettings().size =
            when (mPhotoResolution) {
                0 -> 300
                1 -> 350
                2 -> 450
                3 -> 600
                4 -> 1200
                else -> 300
            }
        // An index other than 0, 1 or 2 falls back to JPEG.
        getSettings().format =
            when (mPhotoFormat) {
                0 -> Bitmap.CompressFormat.JPEG
                1 -> Bitmap.CompressFormat.PNG
                2 -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
        getPreferences().edit {
            putInt("key-photo-format", mPhotoFormat)
            putInt("key-photo-resolution", mPhotoResolution)
            // The mirror flag is taken from the switch. If the view was never created the switch
            // is null, and the loaded value is saved.
            putBoolean(
                "key-setting-mirror",
                mIsOptionDialog?.isChecked ?: isMirror
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdContainer = view.findViewById(R.id.fl_banner)
        // The layout must contain fl_banner; the non-null assertion throws otherwise.
        AdPeriodUtils.createBanner(
            R.id.setting_fragment,
            this,
            mAdContainer!!
        )

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar_setting)
        toolbar.apply {
            setTitle(R.string.cphotos_settings)
            setNavigationOnClickListener {
                handleBack()
            }
        }

        view.findViewById<View>(R.id.layout_language).apply {
            setOnClickListener(this@SettingFragment)
        }
        view.findViewById<AppCompatTextView>(R.id.tv_language_title).
        setText(mLanguageName)
        mTvPhotoFormat = view.findViewById(R.id.tv_format)
        mTvPhotoFormat?.setText(mPhotoFormatValues[mPhotoFormat])
        mTvPhotoResolution = view.findViewById(R.id.tv_resolution)
        // The number is turned into a string because setText with an Int treats it as a resource
        // id. For example, index 2 shows "450".
        mTvPhotoResolution?.setText(mPhotoResolutionValues[mPhotoResolution].toString())
        view.findViewById<AppCompatTextView>(R.id.tv_dir).text = mCurrentDir
        mIsOptionDialog = view.findViewById(R.id.swtich_mirror)
        // The switch starts from the loaded flag and is only read back in onDestroy.
        mIsOptionDialog?.isChecked = isMirror

        view.findViewById<View>(R.id.layout_format).apply {
            setOnClickListener(this@SettingFragment)
        }

        view.findViewById<View>(R.id.layout_resolution).apply {
            setOnClickListener(this@SettingFragment)
        }
    }

    override fun onDismissed() {

    }

    /**
     * position is an index into the list chosen by the mode. For example, position 1 in mode 0
     * makes mPhotoFormat 1, which onDestroy saves as PNG.
     */
    override fun onSelected(position: Int) {
        if (mIsSettingFormatOrResolution == 0) {
            mPhotoFormat = position
            mTvPhotoFormat?.setText(mPhotoFormatValues[position])
        } else if (mIsSettingFormatOrResolution == 1) {
            mPhotoResolution = position
            mTvPhotoResolution?.setText(mPhotoResolutionValues[position].toString())
        }
    }

    override fun handleBack(): Boolean {
        navigateUp()
        requireContext()
        return true
    }

    override fun getRequestTypeId(): Int = R.id.settingsFragment

    override fun onClick(view: View) {
        when (view.id) {
            R.id.layout_language -> {
                // The dialog gets the current title and a reference to this fragment, and it is
                // shown on the child fragment manager under the tag "LanguageDialog".
                mLanguageName?.let {
                    val dialog = LanguagePickerDialog()
                    val fragmentManager = childFragmentManager
                    dialog.selectedLanguage = it
                    dialog.settingFragment = this
                    dialog.show(fragmentManager, "LanguageDialog")
                }
            }
            R.id.layout_format -> {
                context?.let {
                    // The mode is set before the picker opens so that the later onSelected call
                    // updates the format. The picker is passed mode 0 and the current index.
                    mIsSettingFormatOrResolution = 0
                    LanguagePicker(it as Context2, this, 0, mPhotoFormat).show()
                }
            }
            R.id.layout_resolution -> {
                context?.let {
                    // The same as for format, with mode 1 and the resolution index.
                    mIsSettingFormatOrResolution = 1
                    LanguagePicker(it as Context2, this, 1, mPhotoResolution).show()
                }
            }
        }
    }

    fun getPreferences(): SharedPreferences {
        return mPreferences
    }

    /**
     * The PhotoConfig instance is fetched once, on first use, and reused for the directory read
     * and the writes in onDestroy.
     */
    private val mSettings: PhotoConfig by lazy { PhotoConfig.getInstance() }

    fun getSettings(): PhotoConfig {
        return mSettings
    }
}
