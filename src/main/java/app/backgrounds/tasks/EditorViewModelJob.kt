package app.backgrounds.tasks

/** The eraser panel closes (its close button and back, BorderEraseFragment). */
class EditorViewModelJob(private val owner: EditorViewModel) {
    suspend fun execute() {
        owner.defaultState.emit(Dismiss.instance)
    }
}
