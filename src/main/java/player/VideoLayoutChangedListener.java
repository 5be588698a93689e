package player;

/** A screen that lays out around a GalleryVideoView (its mLayoutChangedListener). */
public interface VideoLayoutChangedListener {
}
