package app.view;

/**
 * Callbacks through which a detail page reports scaling, dragging, cancel, dismiss and release to
 * its host; app.adapter.MultiAdapter (kind 29) answers them for BaseDetailFragment.
 */
public interface ViewStateCallback {
    void onScale(float scale);

    void onDrag(float offset);

    boolean isScaleLocked();

    boolean isSwipeLocked();

    void onCancel();

    void onDismiss();

    void onRelease();

    float getScale();

    boolean isEnabled();
}
