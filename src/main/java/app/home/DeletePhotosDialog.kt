package app.home

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenvaro.photos.id.R

/**
 * Asks before the selected saved photos of "my ID photos" are deleted; Delete hands on to the
 * screen's listener (MenuItemClickHandler), which deletes them.
 */
class DeletePhotosDialog(context: Context, listener: MenuItemClickHandler) {
    val dialog: AlertDialog? = AlertDialog.Builder(context)
        .setMessage(R.string.photo_select_delete_message)
        .setPositiveButton(R.string.photo_select_delete, listener)
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}
