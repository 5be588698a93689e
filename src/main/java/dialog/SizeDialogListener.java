package dialog;

/**
 * Receives the position chosen in a size (dpi) choice dialog, and answers whether the pro version
 * (which adds the largest size) is unlocked.
 */
public interface SizeDialogListener {
    void onSizeSelected(int position);

    /** Refreshes the screen's pro state once the purchase state is known. */
    void onPhotoReady();

    boolean checkProVersion();
}
