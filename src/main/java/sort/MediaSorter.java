package sort;

/**
 * The sort order the repository hands to its media updaters, by code (8: the repository's lists,
 * 10: the sync's stored rows).
 */
public final class MediaSorter {
    public final int code;

    public MediaSorter(int code) {
        this.code = code;
    }
}
