package app.media;

/**
 * Slot for an ad among the media items of a list; it carries no media of its own.
 */
public final class AdItem extends AbstractMediaItem {
}
