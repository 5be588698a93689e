package detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.segment.SegmentListener

/**
 * Carries a screen's segmentation listener with a request. The listener is dropped when the
 * screen's lifecycle is destroyed, so results that arrive later reach no one.
 */
class DetailCallback(lifecycle: Lifecycle, listener: SegmentListener) : LifecycleEventObserver {

    // Read by the view model and its result coroutines; null once the screen is destroyed.
    @JvmField
    @Volatile
    var listener: SegmentListener? = listener

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            listener = null
            source.lifecycle.removeObserver(this)
        }
    }
}
