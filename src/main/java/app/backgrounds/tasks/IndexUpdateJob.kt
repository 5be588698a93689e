/*
 * Emits an IndexRequest with the given index on the editor's defaultState.
 */
package app.backgrounds.tasks

class IndexUpdateJob(
    private val owner: EditorViewModel,
    private val index: Int,
) {

    suspend fun execute() {
        owner.defaultState.emit(IndexRequest(index))
    }
}
