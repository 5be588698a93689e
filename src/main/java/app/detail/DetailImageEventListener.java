package app.detail;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The zoomable view of an image page: a picture it can't read (an animation, an unknown format)
 * stays in the page's plain image view (wasVisible; see DetailRunnable kind 0).
 */
public final class DetailImageEventListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    public final DetailItemFragment fragment;

    public DetailImageEventListener(DetailItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoadError(Exception e) {
        fragment.wasVisible = true;
    }
}
