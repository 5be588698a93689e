/*
 * Emits the ClearAction.INSTANCE value on the editor's defaultState each time execute runs.
 */
package app.backgrounds.tasks

class ClearJob(private val owner: EditorViewModel) {

    suspend fun execute() {
        owner.defaultState.emit(ClearAction.INSTANCE)
    }
}
