/*
 * Turns each event the editor view model emits into a change on the change-background screen.
 * invoke launches one coroutine in the given scope, which collects defaultState and passes every
 * value to handle in turn; invoke itself returns at once. photo.elements holds every text drawn on
 * the photo. photo.textElement is the single selected one, and it is what TextAction, ClearAction
 * and Hide act on. Events of any other type, and null, match no branch of the when and do nothing.
 */
package changebg

import android.view.View
import android.view.ViewGroup
import app.backgrounds.tasks.ApplyItemRequest
import app.backgrounds.tasks.BackgroundColorAction
import app.backgrounds.tasks.ClearAction
import app.backgrounds.tasks.Hide
import app.backgrounds.tasks.IndexRequest
import app.backgrounds.tasks.OnTextEditorShowed
import app.backgrounds.tasks.ResetEffect
import app.backgrounds.tasks.ResetItemRequest
import app.backgrounds.tasks.ResetPreviewRequest
import app.backgrounds.tasks.SelectRequest
import app.backgrounds.tasks.Show
import app.backgrounds.tasks.ShowProPurchasePage
import app.backgrounds.tasks.TextAction
import app.backgrounds.tasks.TextColorAction
import app.editor.ui.ColorPickerFragment
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView
import com.fenvaro.photos.id.common.widgets.TextElement
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The change-background screen's events (the work of ChangeBgEventHandler, a compiled coroutine
 * left out): the view model's events change the photo view, open the colour picker over the
 * panels (container) and close it, ask for the purchase page, and add, type, recolour and remove
 * the chosen text. Started in the screen's view scope; collects until the view goes.
 */
class BottomLayoutTask(
    private val container: ViewGroup,
    private val toolPanel: ViewGroup,
    private val fragment: ChangeBackgroundFragment,
    private val view: IDPhotoChangeBgView,
    private val bottomNav: BottomNavigationView,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // The coroutine ends when the flow completes or the scope is cancelled; until then each
        // value is handled before the next one is taken.
        scope.launch { fragment.editorViewModel.defaultState.collect { handle(it) } }
        return Unit
    }

    private fun handle(event: Any?) {
        val photo = view.idPhoto
        val vm = fragment.editorViewModel
        when (event) {
            is BackgroundColorAction -> view.setBackgroundColor(event.color)
            is SelectRequest -> view.setBorderSize(event.size)
            is IndexRequest -> view.setBorderColor(event.color)
            is ApplyItemRequest -> {
                // For a ResetEffect the picker opens on the current background's color, falling
                // back to -1 when no background is set; for any other effect it opens on the
                // border color.
                val color = if (event.effect is ResetEffect) view.backgroundColor?.color ?: -1 else view.borderColor
                // The container is made visible before the picker is added into it by its id.
                // commitAllowingStateLoss lets the commit run even after the fragment's state was
                // saved, so the picker may not be restored with that state.
                container.visibility = View.VISIBLE
                fragment.childFragmentManager.beginTransaction()
                    .add(container.id, ColorPickerFragment(color, event.effect)).commitAllowingStateLoss()
            }
            is ResetItemRequest, is ResetPreviewRequest -> {
                // Both requests remove the bottom fragment. A ResetItemRequest with ResetEffect
                // then reapplies the selected background if there is one. A ResetPreviewRequest
                // with ResetEffect previews the view's current background. Any other effect only
                // closes the panel.
                fragment.removeBottomFragment()
                if (event is ResetItemRequest && event.effect is ResetEffect) {
                    (vm.selectedBackground.value as BackgroundColor?)?.let { vm.applyBackground(it) }
                } else if (event is ResetPreviewRequest && event.effect is ResetEffect) {
                    vm.previewBackground(view.backgroundColor)
                }
            }
            // Only a request newer than the last one handled opens the page.
            is ShowProPurchasePage -> if (event.timestamp > fragment.timestamp) {
                // The timestamp is stored before the page is shown, so a repeat of the same
                // request, such as two events both stamped 5, opens the page only once.
                fragment.timestamp = event.timestamp
                fragment.showProPurchasePage()
            }
            is OnTextEditorShowed -> if (event.addDefaultText) {
                val context = view.context
                // The two handle drawables are loaded when the first default text is added and
                // kept on the view, so later texts reuse them.
                if (view.defaultDrawable == null) {
                    view.defaultDrawable = context.getDrawable(R.drawable.text_element_delete)
                    view.secondaryDrawable = context.getDrawable(R.drawable.text_element_scale)
                }
                val element = TextElement(fragment.inputHint)
                element.startHandle = view.defaultDrawable
                element.endHandle = view.secondaryDrawable
                element.style = fragment.textEditCallback
                photo.layoutHelper = fragment.textEditCallback
                // Hiding the old selection's handles before replacing it leaves handles on the new
                // text only; the old text stays in elements.
                photo.textElement?.showHandles = false
                photo.textElement = element
                photo.elements.add(element)
                // The layout places the new text in the middle of the photo.
                view.requestLayout()
                view.invalidate()
            }
            is TextAction -> photo.textElement?.let {
                // An empty entry falls back to the element's initial text, so clearing the input
                // shows that text rather than nothing. With no selected element the event is
                // ignored.
                it.text = if (event.text.isEmpty()) it.initialText else event.text
                it.updateLayout()
                it.updateOutline()
                it.updateHandleBounds()
                view.postInvalidate()
            }
            is TextColorAction -> view.setTextColor(event.color)
            is ClearAction -> {
                // Takes the selected text out of elements for good, unlike Hide, which only
                // deselects it; with nothing selected there is nothing to remove.
                photo.textElement?.let { photo.elements.remove(it) }
                photo.textElement = null
                view.postInvalidate()
            }
            is Hide -> {
                photo.textElement?.showHandles = false
                photo.textElement = null
                view.postInvalidate()
                // After deselecting, the bottom bar switches back to the color tab.
                bottomNav.selectedItemId = R.id.change_bg_color
            }
            is Show -> if (bottomNav.selectedItemId != R.id.change_bg_text) {
                // The tab is set only when it differs, so a Show that arrives while the text tab
                // is already selected changes nothing.
                bottomNav.selectedItemId = R.id.change_bg_text
            }
        }
    }
}
