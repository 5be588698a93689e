package app.portrait

import android.app.Application

internal class InitSegmenterCoroutine(
    private val segmenter: PortraitSegmenter,
    private val application: Application
) {
    /**
     * On normal return the segmenter is ready and threads blocked in segment resume.
     */
    suspend operator fun invoke() {
        segmenter.initModel(application)
    }
}
