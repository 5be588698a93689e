/*
 * Two callbacks, one for hiding and one for showing.
 */
package ui.visibility;

public interface VisibilityListener {
    void onHide();

    void onShow();
}
