/*
 * Emits the Show.instance value on the editor's defaultState each time execute runs.
 */
package app.backgrounds.tasks

class SingletonRefreshJob(private val owner: EditorViewModel) {

    suspend fun execute() {
        owner.defaultState.emit(Show.instance)
    }
}
