package app.gallery.load

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The picker's request flag: true asks the grid to request the media permission again (the "need
 * more permission" tip); [scanMedia] rereads MediaStore.
 */
class FlagViewModel(application: Application) : AndroidViewModel(application) {
    val flagFlow = MutableSharedFlow<Boolean>()

    fun setFlag(flag: Boolean) {
        viewModelScope.launch { emitFlag(flag) }
    }
}
