/*
 * Emits a Reset stamped with the wall-clock time read when execute runs.
 */
package app.backgrounds.tasks

class TimestampJob(private val owner: EditorViewModel) {

    suspend fun execute() {
        owner.defaultState.emit(Reset(System.currentTimeMillis()))
    }
}
