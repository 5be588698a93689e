/*
 * Records a path as a list of drawable segments plus a parallel list of operations, which mirrors
 * each line and each turn between lines as line and arc shadows. It tracks the current point and
 * heading. lineTo adds a segment, calls turnTo to record the change of heading as an arc, then
 * moves the point. reset clears both lists and sets the start point and headings, and applyTo
 * replays only the segments onto a Path.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

import app.shape.ArcShadow;
import app.shape.LineShadow;
import app.shape.ArcSegment;
import app.shape.LineSegment;
import app.shape.PathSegment;

public final class PathBuilder {
    public float currentRotation;
    public float currentX;
    public float currentY;
    public float endRotation;
    public Object operations;
    public Object segments;
    public float startY;

    public PathBuilder() {
        this.segments = new ArrayList();
        this.operations = new ArrayList();
        reset(0.0f, 270.0f, 0.0f);
    }

    /**
     * Leaves segments and operations null; they must be assigned before reset, lineTo or applyTo
     * are called.
     */
    public PathBuilder(int i) {
    }

    public void turnTo(float f) {
        if (this.currentRotation != f) {
            // Clockwise difference in degrees. Going from 270 to 0 gives (0 - 270 + 360) % 360 =
            // 90, recorded as a 90-degree arc. A difference above 180 records nothing and keeps
            // the old heading here.
            float f2 = ((f - this.currentRotation) + 360.0f) % 360.0f;
            if (f2 <= 180.0f) {
                float f3 = this.currentX;
                float f4 = this.currentY;
                ArcSegment arc = new ArcSegment(f3, f4, f3, f4);
                arc.startAngle = this.currentRotation;
                arc.sweepAngle = f2;
                ((ArrayList) this.operations).add(new ArcShadow(arc));
                this.currentRotation = f;
            }
        }
    }

    public void applyTo(Matrix matrix, Path path) {
        ArrayList arrayList = (ArrayList) this.segments;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((PathSegment) arrayList.get(i)).apply(matrix, path);
        }
    }

    public void lineTo(float f, float f2) {
        LineSegment line = new LineSegment();
        line.x = f;
        line.y = f2;
        ((ArrayList) this.segments).add(line);
        // The shadow is built before currentX and currentY move, so it runs from the old point to
        // the new one.
        LineShadow shadow = new LineShadow(line, this.currentX, this.currentY);
        float targetRotation = shadow.angle() + 270.0f;
        float newRotation = shadow.angle() + 270.0f;
        turnTo(targetRotation);
        ((ArrayList) this.operations).add(shadow);
        // The heading is set here even when turnTo recorded no arc.
        this.currentRotation = newRotation;
        this.currentX = f;
        this.currentY = f2;
    }

    public void reset(float f, float f2, float f3) {
        this.startY = f;
        this.currentX = 0.0f;
        this.currentY = f;
        this.currentRotation = f2;
        // Example: reset(0, 270, 0), as the default constructor calls it, starts at (0, 0) facing
        // 270 with endRotation 270.
        this.endRotation = (f2 + f3) % 360.0f;
        ((ArrayList) this.segments).clear();
        ((ArrayList) this.operations).clear();
    }
}
