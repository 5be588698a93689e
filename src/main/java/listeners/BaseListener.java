package listeners;

/**
 * Marker for an application that configures the splash and ads helpers itself.
 */
public interface BaseListener {
}
