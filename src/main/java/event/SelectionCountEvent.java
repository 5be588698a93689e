package event;

/** How many items a grid has selected, and whether that is all of them. */
public final class SelectionCountEvent {
    public final int count;
    public final boolean all;

    public SelectionCountEvent(int count, boolean all) {
        this.count = count;
        this.all = all;
    }
}
