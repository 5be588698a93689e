package com.fenvaro.photos.id.common.ui.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.ui.widget.editor.EditorTuneBar
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import tuning.TuneBarCallback
import viewmodel.ColorViewModel

/**
 * The editor's tune panel: the tune bar (EditorTuneBar) over the editor's adjustments
 * (ColorViewModel); the chosen row's slider changes the photo, its reset sets it back to 0. Opens
 * on the row chosen last.
 */
class EditorAdjustSubFragment : Fragment() {
    /** The chosen row, told by TuneOptionViewHolder. */
    @JvmField var tunePosition = 0

    private val colorViewModel: ColorViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editor_adjust_sub_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val editor = requireParentFragment() as IDPhotoEditorFragment
        (editor.viewBinding.bottomLeftEdge as IDPhotoView).photoBitmap?.let { colorViewModel.setPhoto(it) }
        val bar = view as EditorTuneBar
        bar.items.addAll(colorViewModel.adjustments)
        bar.setOnTuneBarListener(TuneBarCallback(this))
        bar.adapter.selectedPosition = tunePosition
        bar.adjustmentHolder = colorViewModel.adjustments[tunePosition]
        bar.updateSeekbars()
        bar.updateLabel()
    }
}
