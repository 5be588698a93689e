/*
 * Emits the SyncRequest value on the AutoClothViewModel's genderState each time execute runs.
 */
package app.backgrounds.tasks

class ReloadJob(
    private val owner: AutoClothViewModel,
) {

    suspend fun execute() {
        owner.genderState.emit(SyncRequest)
    }
}
