package app.editor.ui

import android.widget.SeekBar
import android.widget.TextView
import app.backgrounds.tasks.ScaleJob
import app.backgrounds.tasks.launch

/**
 * The eraser panel's brush size (BorderEraseFragment): the size shown in [sizeText], the brush
 * scaled by progress / 25 (25, the panel's reset value, is the brush's own width).
 */
class SeekListener(private val fragment: BorderEraseFragment, private val sizeText: TextView?) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        sizeText?.text = progress.toString()
        val model = fragment.viewModel
        launch(model, ScaleJob(model, progress / 25f))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
