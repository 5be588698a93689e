package com.bumptech.glide;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * The photo screens' geometry helper (an app class under the name its callers use): how much a
 * turned photo must grow about the crop area's centre to cover the crop area again.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * The scale, at least 1, that makes the photo's corners (points: x,y pairs in order around the
     * photo, as mapped on screen) enclose every corner of viewRect when the photo is scaled about
     * viewRect's centre. angle, startRotation and region describe the same turn and are not needed
     * once the corners are known.
     */
    public static float p(float angle, RectF viewRect, float[] points, float startRotation, Region region) {
        PointF centre = new PointF(viewRect.centerX(), viewRect.centerY());
        float[] corners = {viewRect.left, viewRect.top, viewRect.right, viewRect.top,
                viewRect.right, viewRect.bottom, viewRect.left, viewRect.bottom};
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            float dx = corners[i] - centre.x;
            float dy = corners[i + 1] - centre.y;
            // how far along the ray from the centre to this corner the photo's edge lies
            for (int j = 0; j < 8; j += 2) {
                float ax = points[j];
                float ay = points[j + 1];
                float ex = points[(j + 2) % 8] - ax;
                float ey = points[(j + 3) % 8] - ay;
                float denominator = dx * ey - dy * ex;
                if (denominator == 0f) {
                    continue;
                }
                float t = ((ax - centre.x) * ey - (ay - centre.y) * ex) / denominator;
                float u = ((ax - centre.x) * dy - (ay - centre.y) * dx) / denominator;
                if (t > 0f && u >= 0f && u <= 1f) {
                    nearest = Math.min(nearest, t);
                }
            }
        }
        if (nearest == Float.MAX_VALUE || nearest >= 1f) {
            return 1f;
        }
        return 1f / nearest;
    }
}
