/*
 * Reads the launch options from the intent extras into fields, tints the system bars in style
 * mode, and then either reattaches to a SolsaRexDialogFragment that the fragment manager restored
 * or creates one through reload. The fields must be filled before reload runs, because reload
 * copies part of them into the fragment's arguments. On both paths the fragment's
 * onCutoutResultListener gets the same lambda, which returns RESULT_OK with imagePath in the
 * result intent and finishes the activity.
 */
package com.fenvaro.aicutoutlib

import app.solsarex.SolsaRexDialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts SolsaRexDialogFragment either as an embedded fragment (style mode) or as a dialog, and
 * finishes with RESULT_OK once the cutout result arrives.
 */
class SolsaRexLibraryActivity : AppCompatActivity() {
    companion object {
        /**
         * Fallback for the "SaveType" extra when the intent does not carry one.
         */
        const val defaultSaveType = 0
    }

    /**
     * Chooses which source reload passes on: imageUri when true, imagePath when false.
     */
    private var isUri = false
    private var imageUri: Uri? = null
    /**
     * Built with a string template, so it is never null; reload forwards it, and both result
     * listeners return it under "imagePath".
     */
    private var imagePath = ""

    /**
     * 9 / 16f is 0.5625; the field keeps that value when the intent lacks "key_background_radio".
     */
    private var backgroundRadio: Float = 9 / 16f
    private var showBackgroundFragment: Boolean = true
    private var defaultSetBackground = false
    private var backgroundHideEdge = false
    private var immediatelyBackground = false
    /**
     * Decides in reload whether the fragment is embedded in R.id.container or shown as a dialog,
     * and in onCreate whether the system bars are recolored.
     */
    private var styleMode = false
    private var defaultBackgroundWhite: Boolean = false
    private var dismissCutout: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_solsarex_library_layout)
        // Every read below passes the field's current value as the default, so a missing extra
        // leaves the initializer value in place.
        intent.run {
            isUri = getBooleanExtra("isUri", false)
            getIntExtra("SaveType", defaultSaveType)
            val uri = getStringExtra("imageUri")
            // TextUtils.isEmpty is true for both a missing and an empty string, and in either case
            // imageUri stays null.
            if (!TextUtils.isEmpty(uri)) imageUri = Uri.parse(uri)
            imagePath = "${getStringExtra("imagePath")}"
            getBooleanExtra("isFromBackground", false)
            immediatelyBackground = getBooleanExtra("isImmediatelyBackground", immediatelyBackground)
            backgroundHideEdge = getBooleanExtra("key_background_hide_edge", backgroundHideEdge)
            getStringExtra("key_shop_fileName")
            getStringExtra("key_background_title")
            getIntExtra("key_stencil_background_position", 0)
            backgroundRadio = getFloatExtra("key_background_radio", backgroundRadio)
            showBackgroundFragment = getBooleanExtra("key_is_show_background_fragment", showBackgroundFragment)
            defaultSetBackground = getBooleanExtra("key_background_default_set_background", defaultSetBackground)
            styleMode = getBooleanExtra("key_style", false)
            dismissCutout = getBooleanExtra("key_dismiss_cutout", dismissCutout)
            defaultBackgroundWhite = getBooleanExtra("key_default_background_white", defaultBackgroundWhite)

            if (styleMode) {
                val color = getColor(R.color.white_green)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // This assignment replaces the earlier visibility flags instead of adding to them,
                // leaving only the light status bar and light navigation bar flags, which ask for
                // dark bar icons.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                window.navigationBarColor = color
                window.statusBarColor = color
            }

            val container = findViewById<FrameLayout>(R.id.container)

            // Load the generated callback proxy; an instance of it is not a usable callback
            try {
                if (Class.forName("com.fenvaro.aicutoutlib.puzzle.GeneratedCutoutCallbackProxyImpl").newInstance() != null) {
                    throw ClassCastException()
                }
            } catch (e: ClassNotFoundException) {
                Log.e("CutoutCallbackUtils", "ClassNotFoundException  " + e.message)
            } catch (e: InstantiationException) {
                Log.e("CutoutCallbackUtils", "InstantiationException  " + e.message)
            } catch (e: IllegalAccessException) {
                Log.e("CutoutCallbackUtils", "IllegalAccessException  " + e.message)
            }

            // After the activity is recreated, the fragment comes back either as the dialog under
            // the tag "AiCutout2DialogFragment" or embedded in R.id.container; as? yields null
            // when neither lookup finds a SolsaRexDialogFragment.
            val restored = (supportFragmentManager.findFragmentByTag("AiCutout2DialogFragment")
                ?: supportFragmentManager.findFragmentById(R.id.container)) as? SolsaRexDialogFragment
            if (restored == null) {
                reload()
            } else {
                // The restored fragment is a new instance, so the listener set before recreation
                // is not on it and must be attached again here.
                restored.onCutoutResultListener = {
                    setResult(RESULT_OK, Intent().putExtra("imagePath", imagePath))
                    finish()
                }
            }
        }
    }

    private fun reload() {
        val imageUri = imageUri
        val imagePath = imagePath
        val isUri = isUri
        val fragment: SolsaRexDialogFragment = SolsaRexDialogFragment()
        fragment.arguments = Bundle().apply {
            putInt("SaveType", 3)
            putBoolean("isUri", isUri)
            putBoolean("key_style", styleMode)
            if (isUri) {
                putString("imageUri", imageUri.toString())
            } else {
                putString("imagePath", imagePath)
            }
            putBoolean("isImmediatelyBackground", immediatelyBackground)
            putBoolean("key_default_background_white", defaultBackgroundWhite)
            putBoolean("key_dismiss_cutout", dismissCutout)
        }
        if(styleMode) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.container,
                fragment,
                null
            )
            // Unlike commit, this does not throw if the activity state has already been saved, but
            // the change may then be lost on restore.
            transaction.commitAllowingStateLoss()
        }else{
            // This tag is the one onCreate looks up, which lets a restored dialog be found instead
            // of a second one being added.
            fragment.show(supportFragmentManager, "AiCutout2DialogFragment")
        }

        // show and commit schedule the transaction rather than run it, so the fragment is not yet
        // attached when this listener is set.
        fragment.onCutoutResultListener = {
            setResult(RESULT_OK, Intent().putExtra("imagePath", imagePath))
            finish()
        }
    }

}
