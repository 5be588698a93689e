/*
 * Emits OnTextEditorShowed carrying the given flag on the editor's defaultState.
 */
package app.backgrounds.tasks

class ToggleFlagJob(
    private val owner: EditorViewModel,
    private val enabled: Boolean,
) {

    suspend fun execute() {
        owner.defaultState.emit(OnTextEditorShowed(enabled))
    }
}
