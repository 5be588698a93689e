/*
 * Emits the Cancel.instance value on the editor's defaultState each time execute runs.
 */
package app.backgrounds.tasks

class ResetJob(private val owner: EditorViewModel) {

    suspend fun execute() {
        owner.defaultState.emit(Cancel.instance)
    }
}
