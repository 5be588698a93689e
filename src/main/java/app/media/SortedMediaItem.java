/*
 * Media item with an extra integer sortOrder; ordering still comes from dateTaken.
 */
package app.media;

public final class SortedMediaItem extends AbstractMediaItem {
    public int sortOrder;
}
