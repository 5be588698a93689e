/*
 * Static drawing helpers that trim a path to a fraction of its length with wraparound and close
 * resources while ignoring checked exceptions. They also read the system display density, estimate
 * a matrix's scale and save a canvas layer. The working PathMeasure, paths and point array come
 * from ThreadLocalPool instances and are not created per call.
 */
package app.geometry;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.google.android.gms.internal.measurement.d1_2;

import pool.ThreadLocalPool;

import java.io.Closeable;

public abstract class PathUtils {
    public static final ThreadLocalPool measurePool = new ThreadLocalPool(14);
    public static final ThreadLocalPool pathPool = new ThreadLocalPool(15);
    public static final ThreadLocalPool tempPathPool = new ThreadLocalPool(16);
    public static final ThreadLocalPool matrixPool = new ThreadLocalPool(17);

    /**
     * Equals sqrt(2)/2, about 0.7071, so the point (HALF_ROOT_TWO, HALF_ROOT_TWO) lies exactly 1
     * unit from the origin.
     */
    public static final float HALF_ROOT_TWO = (float) (Math.sqrt(2) / 2);

    // Trims the path to the [start, end] fraction of its length, shifted by offset.
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure measure = (PathMeasure) measurePool.get();
        Path trimmed = (Path) pathPool.get();
        Path temp = (Path) tempPathPool.get();

        // With forceClosed false, length follows the path as drawn, with no implied closing
        // segment. Only the first contour is measured.
        measure.setPath(path, false);

        float length = measure.getLength();

        // Start 1 with end 0 leaves the path untouched.
        if (start == 1 && end == 0) {
            d1_2.f();

        } else if (length < 1 || Math.abs(end - start - 1) < 0.01) {
            // Also reached when the path is shorter than one unit, or when the span covers the
            // whole length within 0.01 (for example start 0 and end 1). The path stays as it is.
            d1_2.f();

        } else {
            float startPos = start * length;
            float endPos = end * length;
            // Taking min and max means reversed start and end select the same span.
            float from = Math.min(startPos, endPos);
            float to = Math.max(startPos, endPos);
            float offsetPos = length * offset;
            float fromWithOffset = from + offsetPos;
            float toWithOffset = to + offsetPos;

            // Both ends are wrapped together only when both pass the length: with length 100, 130
            // and 150 become 30 and 50. If only one passes, the overflow is added as a second
            // segment below.
            if (fromWithOffset >= length && toWithOffset >= length) {
                fromWithOffset = PointMath.wrapIndex(fromWithOffset, length);
                toWithOffset = PointMath.wrapIndex(toWithOffset, length);
            }

            // A negative position wraps forward: -30 with length 100 becomes 70.
            if (fromWithOffset < 0) {
                fromWithOffset = PointMath.wrapIndex(fromWithOffset, length);
            }

            if (toWithOffset < 0) {
                toWithOffset = PointMath.wrapIndex(toWithOffset, length);
            }

            // Equal ends mean an empty span, so the path is cleared.
            if (fromWithOffset == toWithOffset) {
                path.reset();

                d1_2.f();

            } else {
                // When wrapping leaves from at or past to, from moves back one length so the span
                // crosses zero. With length 100, 80 and 20 become -20 and 20.
                if ((fromWithOffset + 0.0f) >= toWithOffset) {
                   fromWithOffset -= length;
                }

                trimmed.reset();

                // getSegment clamps its range to 0 through length, so any part beyond either end
                // is dropped here and added back below. Passing true starts the piece with a
                // moveTo.
                measure.getSegment(fromWithOffset, toWithOffset, trimmed, true);

                // Forward overflow comes from the start of the path. With length 100, from 70 and
                // to 110 give 70 to 100 plus 0 to 10.
                if (toWithOffset > length) {
                    temp.reset();

                    measure.getSegment(0, toWithOffset % length, temp, true);

                    trimmed.addPath(temp);

                } else if ((fromWithOffset + 0.0f) < 0) {
                    // Backward overflow comes from the end of the path. A from of -20 with length
                    // 100 adds 80 to 100 next to the clamped 0 to 20.
                    temp.reset();

                    measure.getSegment(fromWithOffset + length, length, temp, true);

                    trimmed.addPath(temp);
                }

                // Overwrites the caller's path with the trimmed result.
                path.set(trimmed);

                d1_2.f();
            }
        }
    }

    /**
     * Null is ignored and checked exceptions from close are swallowed, but runtime exceptions are
     * rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }

    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps the origin and a point 1 unit away through the matrix and returns the distance between
     * the mapped points. A uniform scale of 2 gives 2, and pure translation gives 1. Scaling x by
     * 2 and y by 1 gives about 1.58.
     */
    public static float getMatrixScale(Matrix matrix) {
        // The pooled array must hold at least four floats, stored as two x,y pairs.
        float[] points = (float[]) matrixPool.get();

        points[0] = 0;
        points[1] = 0;
        points[3] = HALF_ROOT_TWO;
        points[2] = HALF_ROOT_TWO;

        matrix.mapPoints(points);

        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[2];
        float y2 = points[3];

        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * The paint is applied to the layer when it is restored, so each call must be balanced by a
     * restore on the canvas.
     */
    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        canvas.saveLayer(rectF, paint);

        d1_2.f();
    }
}
