/*
 * Emits ShowProPurchasePage stamped with the wall-clock time read when execute runs.
 */
package app.backgrounds.tasks

class ElapsedTimeJob(
    private val owner: EditorViewModel,
) {

    suspend fun execute() {
        owner.defaultState.emit(ShowProPurchasePage(System.currentTimeMillis()))
    }
}
