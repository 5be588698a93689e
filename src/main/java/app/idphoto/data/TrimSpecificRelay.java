package app.idphoto.data;

import androidx.lifecycle.MutableLiveData;

/**
 * A spec handed to the trim screen from another screen, kept for the process (kind 17 of the merged
 * app.camera.TaskDispatcher): PhotoTrimFragment observes it (FragmentObserver kind 0), applies the
 * spec and clears it.
 */
public final class TrimSpecificRelay {
    public static TrimSpecificRelay instance;

    public final MutableLiveData liveData = new MutableLiveData();
}
