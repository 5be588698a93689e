package app.portrait

import android.content.Context
import B0.I_2
import E0.f_2
import ya.k
import java.io.FileOutputStream

internal class CopyModelCoroutine(
    private val context: Context
) {
    suspend operator fun invoke() {
        val store = PortraitSegStores.getPortraitSegDataStore2(context)
        val changed = GuardedFlow(((store as V1.g).Y as I_2).Z, 1).k() as Boolean
        // A true flag skips the copy and leaves the flag untouched.
        if (changed) return

        // Open or copy failures are caught here; the outcome becomes the stored flag.
        val result = runCatching {
            context.assets.open("human_seg_modnet_hrnet_w18_opt_int8.nb").use { input ->
                FileOutputStream("${context.filesDir.absolutePath}/human_seg_modnet_hrnet_w18_opt_int8.nb")
                    .use { out ->
                        val buffer = ByteArray(1024)
                        var read: Int
                        while (input.read(buffer).also { read = it } != -1) {
                            // Writes only the bytes read: a 2500-byte asset goes as 1024, 1024,
                            // 452.
                            out.write(buffer, 0, read)
                        }
                        out.flush()
                    }
            }
        }
        (PortraitSegStores.getPortraitSegDataStore2(context) as V1.g).v(
            f_2({ it[PortraitSegmenter.initTag] = result.isSuccess }, null)
        )
    }
}
