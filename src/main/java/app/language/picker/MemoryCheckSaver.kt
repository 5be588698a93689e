package app.language.picker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenvaro.photos.id.R
import memory.MemoryCheckListener

/**
 * The memory check before saving an ID photo at a high dpi (the editor's saveIDPhoto): it tells
 * that the photo at [dpi] may not fit in free memory and offers a lower dpi or saving anyway; the
 * choice goes to [listener].
 */
class MemoryCheckSaver(private val context: Context, private val dpi: Int) {
    @JvmField var listener: MemoryCheckListener? = null

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.editor_memory_title)
            .setMessage(context.getString(R.string.editor_memory_message, dpi))
            .setPositiveButton(R.string.editor_memory_reduce) { _, _ -> listener?.onReduceSize() }
            .setNegativeButton(R.string.editor_memory_anyway) { _, _ -> listener?.onSaveAnyway() }
            .show()
    }
}
