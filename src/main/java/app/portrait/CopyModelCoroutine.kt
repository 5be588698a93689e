/*
 * Copies the bundled segmentation model from the app's assets into its files directory, using a
 * boolean preference as a guard. If the preference is already true, it returns without touching
 * any files. Otherwise it streams the asset across in 1024-byte chunks and stores whether the copy
 * finished without throwing, so a failed copy leaves the flag false for a later retry.
 */
package app.portrait

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import java.io.FileOutputStream

internal class CopyModelCoroutine(
    private val context: Context
) {
    suspend operator fun invoke() {
        val store = PortraitSegStores.getPortraitSegDataStore(context)
        val changed = store.data.first()[PortraitSegmenter.initTag] ?: false
        if (changed) return

        val result = runCatching {
            context.assets.open("human_seg_modnet_hrnet_w18_opt_int8.nb").use { input ->
                FileOutputStream("${context.filesDir.absolutePath}/human_seg_modnet_hrnet_w18_opt_int8.nb")
                    .use { out ->
                        val buffer = ByteArray(1024)
                        var read: Int
                        while (input.read(buffer).also { read = it } != -1) {
                            out.write(buffer, 0, read)
                        }
                        out.flush()
                    }
            }
        }
        store.edit { it[PortraitSegmenter.initTag] = result.isSuccess }
    }
}
