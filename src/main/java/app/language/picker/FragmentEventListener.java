package app.language.picker;

/**
 * Listener of a screen's loading dialog (PhotoEditorFragment's progress dialog): its action button
 * asks the screen to start over, e.g. to pick another photo.
 */
public interface FragmentEventListener {
    void onRefresh();
}
