/*
 * Base for one-value filter algorithms. It holds a float value and a native parameter handle taken
 * from the algorithm handle, and its default range is -1 to 1.
 */
package app.filter;

import android.util.Range;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

public abstract class Adjustment extends Algorithm {
    public float value;
    /**
     * Field initializers run after super(type), so handle is already set by the superclass here.
     */
    public final NativeParam parameter = new NativeParam(handle);

    public Adjustment(EffectType type) {
        super(type);
    }

    public Range<Float> getRange() { return new Range<>(-1f, 1f); };
}
