package filter;

/**
 * One pass over the repository's media lists (kinds 0 to 2 over the media, 3 to 5 over the featured
 * items). A ListCanceller holds the filters of one list and turns them inactive when that list is
 * reloaded.
 */
public final class ItemFilter {
    public final int kind;
    public boolean active = true;

    public ItemFilter(int kind) {
        this.kind = kind;
    }
}
