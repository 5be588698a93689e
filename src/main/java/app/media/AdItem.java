package app.media;

/**
 * Slot for an ad among the media items of a list; it carries no media of its own.
 */
public final class AdItem extends AbstractMediaItem {
    /** Where the slot was put in its list. */
    public int position;
}
