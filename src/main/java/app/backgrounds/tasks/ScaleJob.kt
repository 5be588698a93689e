/*
 * Emits a Scale holding the given factor on the editor's defaultState.
 */
package app.backgrounds.tasks

class ScaleJob(
    private val owner: EditorViewModel,
    private val scale: Float,
) {

    suspend fun execute() {
        owner.defaultState.emit(Scale(scale))
    }
}
