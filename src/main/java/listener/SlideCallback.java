package listener;

/**
 * The owner of a SlideConstraintLayout: the trim screen (PhotoTrimFragment), whose spec list the
 * layout's vertical drags resize.
 */
public interface SlideCallback {
}
