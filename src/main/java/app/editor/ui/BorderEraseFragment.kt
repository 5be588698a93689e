/*
 * A bottom panel for the eraser tool: it inflates the erase layout and sends the close button and
 * the back press to EraserCloseCallback. The size seek bar goes to SeekListener. The erase,
 * restore and reset buttons each launch a job on the parent editor's EditorViewModel. Erase and
 * restore select their own button and deselect the other one. Reset goes back to erase mode, puts
 * the size back to 25 and launches a TimestampJob.
 */
package app.editor.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.backgrounds.tasks.EditorViewModel
import app.backgrounds.tasks.ItemJob
import app.backgrounds.tasks.TimestampJob
import app.backgrounds.tasks.launch
import com.fenvaro.photos.id.R
import proto.EraserType

class BorderEraseFragment : Fragment(), View.OnClickListener {

    /**
     * The editor's view model: the panel is a child of the editor screen that shows it.
     */
    val viewModel: EditorViewModel by viewModels({ requireParentFragment() })

    /**
     * These stay null until onViewCreated. onClick reads them with safe calls, so a view missing
     * from the layout only skips its own update.
     */
    private var seekBar: SeekBar? = null
    private var restoreButton: View? = null
    private var eraseButton: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as its lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, EraserCloseCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sticker_erase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnTouchListener(MediaPagerAdapter())

        view.findViewById<View>(R.id.btn_close).apply {
            setOnClickListener(EraserCloseCallback(this@BorderEraseFragment))
        }

        val eraseSize = view.findViewById<TextView>(R.id.tv_erase_size)

        seekBar = view.findViewById<SeekBar>(R.id.seek_bar_eraser_size).also {
            // SeekListener gets the size label as well as the fragment.
            it?.setOnSeekBarChangeListener(SeekListener(this, eraseSize))
        }

        eraseButton = view.findViewById<View>(R.id.btn_erase)?.apply {
            // Erase mode is the starting selection, which is the same state reset returns to.
            isSelected = true
        }

        restoreButton = view.findViewById(R.id.btn_restore)

        val resetButton = view.findViewById<View>(R.id.btn_reset)

        eraseButton?.setOnClickListener(this)
        restoreButton?.setOnClickListener(this)
        resetButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_erase -> {
                eraseButton?.isSelected = true
                restoreButton?.isSelected = false

                val model = viewModel
                launch(model, ItemJob(model, EraserType.ERASE))
            }

            R.id.btn_restore -> {
                eraseButton?.isSelected = false
                restoreButton?.isSelected = true

                val model = viewModel
                launch(model, ItemJob(model, EraserType.RESTORE))
            }

            R.id.btn_reset -> {
                eraseButton?.isSelected = true
                restoreButton?.isSelected = false

                // Setting progress from code makes SeekBar notify its listener when the value
                // changes, with fromUser false.
                seekBar?.progress = 25

                val model = viewModel
                launch(model, TimestampJob(model))
            }
        }
    }
}
