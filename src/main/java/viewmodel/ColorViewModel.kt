package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.backgrounds.tasks.BitmapWrapper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The editor's adjusted photo (beauty and tune panels): the latest adjusted bitmap, with the time
 * it was made; the editor's photo view shows it (PhotoStateCollector). Null until an adjustment.
 */
class ColorViewModel(application: Application) : AndroidViewModel(application) {
    val filteredBitmap = MutableStateFlow<BitmapWrapper?>(null)
}
