package tasks

import app.backgrounds.tasks.EditorViewModel
import app.backgrounds.tasks.Show
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A text chosen on the change-background photo: the screen shows its text panel (Show). */
class TextSelectionJob(private val owner: EditorViewModel, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        owner.defaultState.tryEmit(Show.instance)
        return Unit
    }
}
