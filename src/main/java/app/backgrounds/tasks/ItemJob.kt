/*
 * Emits a Type2 carrying the given EraserType on the editor's defaultState.
 */
package app.backgrounds.tasks

import proto.EraserType

class ItemJob(
    private val owner: EditorViewModel,
    private val item: EraserType,
) {

    suspend fun execute() {
        owner.defaultState.emit(Type2(item))
    }
}
