/*
 * Parses the background configurations away from the caller's thread, then emits the parsed result
 * on the editor's specifics.
 */
package app.backgrounds.tasks

import android.app.Application
import com.fenvaro.photos.id.common.data.bean.BackgroundConfigParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lädt die Hintergrundkonfigurationen auf dem IO-Dispatcher und veröffentlicht sie.
 */
class LoadBackgroundConfigJob(private val owner: EditorViewModel) {

    suspend fun execute() {
        val pkg = BackgroundConfigParser.packageName
        val appContext: Application = owner.getApplication()
        // Parsing runs on Dispatchers.IO so the read does not block the calling thread, and the
        // emit below happens only after withContext returns.
        val configs = withContext(Dispatchers.IO) {
            parseBackgroundConfigs(appContext)
        }
        owner.specifics.emit(configs)
    }
}
