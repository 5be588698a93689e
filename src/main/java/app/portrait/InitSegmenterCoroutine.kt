/*
 * Wraps initModel on the given segmenter as a suspend function of a CoroutineScope, which it
 * ignores.
 */
package app.portrait

import android.app.Application
import kotlinx.coroutines.CoroutineScope

internal class InitSegmenterCoroutine(
    private val segmenter: PortraitSegmenter,
    private val application: Application
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        segmenter.initModel(application)
    }
}
