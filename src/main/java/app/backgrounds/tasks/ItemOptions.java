package app.backgrounds.tasks;

/**
 * One queued segmentation request. The view model reads and writes cancelled under its lock;
 * the request keeps identity equality, so it keys the pending bitmaps one by one.
 */
public final class ItemOptions {
    public final String id;
    public boolean cancelled;

    public ItemOptions(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ItemOptions(id=" + id + ", cancelled=" + cancelled + ")";
    }
}
