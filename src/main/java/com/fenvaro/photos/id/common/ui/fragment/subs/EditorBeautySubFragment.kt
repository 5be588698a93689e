/*
 * Drives one skin-smoothing level held in the parent fragment's ColorViewModel. onViewCreated
 * hands the editor's current bitmap to the view model, sets up the slider and the reset button,
 * and then replays the stored level through applyLevel, which keeps the view model, the effect
 * parameter, the slider, the label and the reset state in step.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import photos.id.ui.BeautyResetClickHandler
import viewmodel.ColorViewModel

/**
 * The editor's beauty panel (styleType 4 starts here): the skin smoothing level of the beauty
 * effect (ColorViewModel.beautyEffect), 0 to [MAX_LEVEL]; reset sets it back to 0.
 */
class EditorBeautySubFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so the level outlives this panel's view as long as the editor
     * stays.
     */
    private val colorViewModel: ColorViewModel by viewModels({ requireParentFragment() })
    private var levelBar: SeekBar? = null
    private var levelText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editor_beauty_sub_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val editor = requireParentFragment() as IDPhotoEditorFragment
        (editor.viewBinding.bottomLeftEdge as IDPhotoView).photoBitmap?.let { colorViewModel.setPhoto(it) }
        levelText = view.findViewById(R.id.beauty_level_text)
        val bar = view.findViewById<SeekBar>(R.id.beauty_level)
        levelBar = bar
        bar.max = MAX_LEVEL
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // applyLevel sets the progress itself, which fires this callback with fromUser
                // false; this check keeps that from looping.
                if (fromUser) applyLevel(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        view.findViewById<View>(R.id.beauty_reset).setOnClickListener(BeautyResetClickHandler(this))
        applyLevel(colorViewModel.beautyLevel)
    }

    /** Sets the beauty effect's level (the photo follows) and shows it on the slider. */
    fun applyLevel(level: Int) {
        colorViewModel.beautyLevel = level
        // The effect takes a fraction: level 7 gives 7 / 10 = 0.7; converting to float first
        // avoids integer division.
        colorViewModel.beautyEffect.parameter.setFloat("level", level.toFloat() / MAX_LEVEL)
        levelBar?.progress = level
        levelText?.text = level.toString()
        // Reset looks selected only when the level is not 0.
        view?.findViewById<View>(R.id.beauty_reset)?.isSelected = level != 0
    }

    companion object {
        const val MAX_LEVEL = 10
    }
}
