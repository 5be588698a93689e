package app.player;

/**
 * Whom the player reports its progress to (see PlayerHandlerCallback, message 20). Kind 23: a
 * detail page (app.detail.DetailItemFragment), which hands it to its detail screen.
 */
public final class ProgressListener {
    public final int kind;
    public final Object target;

    public ProgressListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
