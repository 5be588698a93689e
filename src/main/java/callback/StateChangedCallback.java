package callback;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Zoom and pan of the full-screen viewer's zoomable photo (kind 13, IDPhotoViewActivity). Only
 * its registration is in the tree, not what it did: the viewer takes no action on them.
 */
public final class StateChangedCallback implements SubsamplingScaleImageView.OnStateChangedListener {
    public final int kind;
    public final Object target;

    public StateChangedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScaleChanged(float newScale, int origin) {
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
    }
}
