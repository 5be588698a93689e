/*
 * Emits a SelectRequest with the given index on the editor's defaultState.
 */
package app.backgrounds.tasks

class SelectIndexJob(
    private val owner: EditorViewModel,
    private val index: Int,
) {

    suspend fun execute() {
        owner.defaultState.emit(SelectRequest(index))
    }
}
