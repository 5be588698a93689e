/*
 * Interface for objects that expose a position animator through getPositionAnimator.
 */
package app.viewer;

import q2.d_2;

public interface PositionAnimatorHolder {

    d_2 getPositionAnimator();
}
