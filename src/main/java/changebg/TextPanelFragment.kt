/*
 * Inflates the text panel as a single EditText and fills it from the text element on the photo of
 * the enclosing change-background screen. It then tells that screen's view model whether a new
 * text is being added, and afterwards sends each edit as the full current string.
 */
package changebg

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.backgrounds.tasks.OnTextEditorShowed
import app.backgrounds.tasks.TextAction
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView

/**
 * The change-background screen's text panel (graph navi_change_photo_bg_bottom): shown with no
 * text chosen it adds one (the hint text), else it edits the chosen one; what is typed becomes
 * the text on the photo.
 */
class TextPanelFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.change_bg_text_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Walks up the parent-fragment chain to the nearest ChangeBackgroundFragment; first()
        // throws if the panel is not hosted under one.
        val screen = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<ChangeBackgroundFragment>().first()
        val vm = screen.editorViewModel
        val chosen = screen.requireView().findViewById<IDPhotoChangeBgView>(R.id.change_bg_editor_view).idPhoto.textElement
        // The layout's root view must itself be an EditText, or this cast fails.
        val input = view as EditText
        // A text still equal to its initialText is left out, so the field shows empty; only text
        // the user has changed is put back.
        if (chosen != null && chosen.text != chosen.initialText) input.setText(chosen.text)
        vm.defaultState.tryEmit(OnTextEditorShowed(chosen == null))
        // The watcher is attached after setText, so filling the field does not emit a TextAction.
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                vm.defaultState.tryEmit(TextAction(s.toString()))
            }
        })
    }
}
