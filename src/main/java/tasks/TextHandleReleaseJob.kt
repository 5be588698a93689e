package tasks

import app.backgrounds.tasks.ClearAction
import app.backgrounds.tasks.EditorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The action handle of the chosen text (its top-left corner) released on the change-background
 * photo: the text is removed (ClearAction).
 */
class TextHandleReleaseJob(private val owner: EditorViewModel, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        owner.defaultState.tryEmit(ClearAction.INSTANCE)
        return Unit
    }
}
