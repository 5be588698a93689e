package dialog;

/**
 * Receives the position chosen in a size (dpi) choice dialog.
 */
public interface SizeDialogListener {
    void onSizeSelected(int position);
}
