/*
 * Emits an ApplyItemRequest carrying the given effect on the editor's defaultState.
 */
package app.backgrounds.tasks

class ApplyItemJob(
    private val owner: EditorViewModel,
    private val item: EditorEffect,
) {

    suspend fun execute() {
        owner.defaultState.emit(ApplyItemRequest(item))
    }
}
