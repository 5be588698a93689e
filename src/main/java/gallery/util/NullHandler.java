/*
 * Final class with an empty body that only declares that it implements o9.EventHandler.
 */
package gallery.util;

public final class NullHandler implements o9.EventHandler {
}
