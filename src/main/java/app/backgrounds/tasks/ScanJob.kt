/*
 * Emits a newly created ScanRequest on the AutoClothViewModel's genderState on each run.
 */
package app.backgrounds.tasks

class ScanJob(
    private val owner: AutoClothViewModel,
) {

    suspend fun execute() {
        owner.genderState.emit(ScanRequest())
    }
}
