/*
 * Marker interface that adds no members to BaseListener.
 */
package ui.visibility;

import listeners.BaseListener;

public interface VisibilityHandler extends BaseListener {
}
