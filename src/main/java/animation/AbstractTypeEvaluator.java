/*
 * Declares an empty abstract base class over the raw, untyped TypeEvaluator interface, leaving
 * evaluate to subclasses.
 */
package animation;

import android.animation.TypeEvaluator;

public abstract class AbstractTypeEvaluator implements TypeEvaluator {
}
