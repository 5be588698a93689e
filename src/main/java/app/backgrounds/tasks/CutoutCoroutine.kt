package app.backgrounds.tasks

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Waits for the add-on's next result of a run (startProcessing) on genderState; the run is over.
 */
suspend fun AutoClothViewModel.getCutoutCoroutine() {
    genderState.drop(1).first()
    processing = false
}
