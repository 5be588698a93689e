package callback;

/**
 * The actions of the detail and selection bottom bars: share, edit, delete and more.
 */
public interface SelectActionCallback {
    void onShare();

    void onEdit();

    void onDelete();

    void onMore();
}
