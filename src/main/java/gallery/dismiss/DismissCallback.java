package gallery.dismiss;

/**
 * Contract for a dismiss gesture host; the animator listener calls onDismissAnimated and onCancel.
 */
public interface DismissCallback {
    boolean canDismiss();

    void onRelease(float vel);

    void onDismiss();

    boolean isDismissable();

    void onCancel();

    void onDrag(float dragOffset);

    float getDragOffset();

    boolean isDragging();

    void onDismissAnimated();
}
