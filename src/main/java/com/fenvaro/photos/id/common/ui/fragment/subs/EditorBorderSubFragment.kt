package com.fenvaro.photos.id.common.ui.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backgrounds.tasks.EditorViewModel
import app.backgrounds.tasks.SelectIndexJob
import app.editor.adapters.BorderAdapter
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/**
 * The editor's border panel (destination ixreTro_editorBorder of graph navi_editor_bottom): the
 * border's width on a seek bar, which its reset button puts back to the width the panel opened
 * with (initialStroke), and the border colours (BorderAdapter); the custom colour is premium.
 */
class EditorBorderSubFragment : Fragment() {
    @JvmField var seekBar: SeekBar? = null
    @JvmField var initialStroke = 0
    /** The chosen border colour (BorderViewHolder sets it). */
    @JvmField var borderColor = 0

    /** The editor screen's view model (IDPhotoEditorFragment holds it). */
    val viewModel: EditorViewModel
        get() = (requireParentFragment() as IDPhotoEditorFragment).editorViewModel

    /** The pro purchase from the store's billing (a stand-in that answers unpaid). */
    fun isPro(): Boolean = billing.PurchaseStore.INSTANCE.purchase != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editor_border_sub_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val photo = ((requireParentFragment() as IDPhotoEditorFragment).viewBinding.bottomLeftEdge as IDPhotoView).getIdPhoto()
        initialStroke = photo.borderWidth
        borderColor = photo.fillColor
        val bar = view.findViewById<SeekBar>(R.id.editor_border_seek_bar)
        bar.progress = initialStroke
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val model = viewModel
                app.backgrounds.tasks.launch(model, SelectIndexJob(model, progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        seekBar = bar
        view.findViewById<View>(R.id.editor_border_reset).setOnClickListener { seekBar?.progress = initialStroke }
        val adapter = BorderAdapter(requireContext())
        adapter.fragment = this
        adapter.isPremium = isPro()
        adapter.setSelectedColor(borderColor)
        val list = view.findViewById<RecyclerView>(R.id.editor_border_list)
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
    }
}
