package app.language.picker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenvaro.photos.id.R

/**
 * The caption screen's question before it is left unsaved (its toolbar's back and the back
 * press): "Leave" runs [onLeave], "Stay" closes the question. While it shows, save waits. The trim
 * asks it with its own [message].
 */
class LeavePrompt @JvmOverloads constructor(
    private val context: Context,
    private val onLeave: Runnable,
    private val message: Int = R.string.annotation_leave_message
) {
    private var dialog: AlertDialog? = null

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun show() {
        dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.annotation_leave) { _, _ -> onLeave.run() }
            .setNegativeButton(R.string.annotation_stay, null)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
