/*
 * Concrete media item that adds nothing to the abstract base's fields and ordering.
 */
package app.media;

public final class PlainMediaItem extends AbstractMediaItem {
}
