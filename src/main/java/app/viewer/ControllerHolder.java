/*
 * Interface for objects that expose a controller through getController.
 */
package app.viewer;

import p2.d_2;

public interface ControllerHolder {
    d_2 getController();
}
