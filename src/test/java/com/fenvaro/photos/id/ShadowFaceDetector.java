package com.fenvaro.photos.id;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's face detection library (libFFTEm), which Robolectric lacks: with it missing, the
 * platform's android.media.FaceDetector loads nothing, its native calls answer 0 and it never
 * finds a face. This stands in for the library's four native calls, as the device's does: it finds
 * faces by their eyes. Eyes are small, round, dark spots of like size side by side, with lighter
 * skin below them; each pair gives a face at the pair's midpoint, with the eyes' distance and a
 * confidence from their likeness and contrast. Registered for every run in robolectric.properties.
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    /** Luminance (0-255) under which a pixel counts as dark. */
    private static final int DARK = 64;

    private int maxFaces;
    /** The faces of the last fft_detect: x, y of the eyes' midpoint, eye distance, confidence. */
    private final List<float[]> faces = new ArrayList<>();

    @Implementation
    protected int fft_initialize(int width, int height, int maxFaces) {
        this.maxFaces = maxFaces;
        return 0;
    }

    @Implementation
    protected void fft_destroy() {
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int index) {
        float[] found = faces.get(index);
        ReflectionHelpers.setField(face, "mMidPointX", found[0]);
        ReflectionHelpers.setField(face, "mMidPointY", found[1]);
        ReflectionHelpers.setField(face, "mEyesDist", found[2]);
        ReflectionHelpers.setField(face, "mConfidence", found[3]);
        ReflectionHelpers.setField(face, "mPoseEulerX", 0f);
        ReflectionHelpers.setField(face, "mPoseEulerY", 0f);
        ReflectionHelpers.setField(face, "mPoseEulerZ", 0f);
    }

    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        faces.clear();
        // Every step-th pixel of a grid at most 256 wide.
        int step = Math.max(1, (bitmap.getWidth() + 255) / 256);
        int width = bitmap.getWidth() / step;
        int height = bitmap.getHeight() / step;
        int[] row = new int[bitmap.getWidth()];
        int[] luma = new int[width * height];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, bitmap.getWidth(), 0, y * step, bitmap.getWidth(), 1);
            for (int x = 0; x < width; x++) {
                int c = row[x * step];
                luma[y * width + x] = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
            }
        }
        List<float[]> eyes = darkSpots(luma, width, height);
        boolean[] used = new boolean[eyes.size()];
        while (faces.size() < maxFaces) {
            float best = FaceDetector.Face.CONFIDENCE_THRESHOLD;
            int left = -1;
            int right = -1;
            for (int i = 0; i < eyes.size(); i++) {
                for (int j = 0; j < eyes.size(); j++) {
                    if (i != j && !used[i] && !used[j]) {
                        float confidence = pairConfidence(eyes.get(i), eyes.get(j), luma, width, height);
                        if (confidence > best) {
                            best = confidence;
                            left = i;
                            right = j;
                        }
                    }
                }
            }
            if (left < 0) {
                break;
            }
            used[left] = true;
            used[right] = true;
            float[] a = eyes.get(left);
            float[] b = eyes.get(right);
            faces.add(new float[]{(a[0] + b[0]) / 2 * step, (a[1] + b[1]) / 2 * step,
                    (float) Math.hypot(b[0] - a[0], b[1] - a[1]) * step, best});
        }
        return faces.size();
    }

    /** Round dark spots: centre x, y, width, height and area of each, in grid pixels. */
    private static List<float[]> darkSpots(int[] luma, int width, int height) {
        List<float[]> spots = new ArrayList<>();
        boolean[] seen = new boolean[luma.length];
        int[] stack = new int[luma.length];
        for (int start = 0; start < luma.length; start++) {
            if (seen[start] || luma[start] >= DARK) {
                continue;
            }
            int top = 0;
            stack[top++] = start;
            seen[start] = true;
            int area = 0;
            long sumX = 0;
            long sumY = 0;
            int minX = width, minY = height, maxX = -1, maxY = -1;
            while (top > 0) {
                int p = stack[--top];
                int x = p % width;
                int y = p / width;
                area++;
                sumX += x;
                sumY += y;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                int[] next = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
                for (int q : next) {
                    if (q >= 0 && !seen[q] && luma[q] < DARK) {
                        seen[q] = true;
                        stack[top++] = q;
                    }
                }
            }
            float spotWidth = maxX - minX + 1;
            float spotHeight = maxY - minY + 1;
            float aspect = spotWidth / spotHeight;
            if (area >= 4 && aspect >= 0.5f && aspect <= 2.5f && area >= 0.5f * spotWidth * spotHeight) {
                spots.add(new float[]{(float) sumX / area, (float) sumY / area, spotWidth, spotHeight, area});
            }
        }
        return spots;
    }

    /**
     * How much the spots a (the left one) and b look like a pair of eyes: 0 unless they lie side
     * by side, alike in size, a tenth to a half of their distance wide, with light skin between and below them.
     */
    private static float pairConfidence(float[] a, float[] b, int[] luma, int width, int height) {
        float dx = b[0] - a[0];
        float dy = b[1] - a[1];
        float distance = (float) Math.hypot(dx, dy);
        if (dx <= 0 || Math.abs(dy) > 0.3f * dx) {
            return 0f;
        }
        float likeness = Math.min(a[4], b[4]) / Math.max(a[4], b[4]);
        float size = Math.max(Math.max(a[2], b[2]), Math.max(a[3], b[3]));
        if (likeness < 0.4f || size > distance / 2 || size < distance / 10) {
            return 0f;
        }
        // The skin: from the inner corners of the eyes down to a distance below them.
        int left = Math.max(0, Math.round(a[0] + a[2] / 2));
        int right = Math.min(width - 1, Math.round(b[0] - b[2] / 2));
        int top = Math.max(0, Math.round(Math.min(a[1], b[1])));
        int bottom = Math.min(height - 1, Math.round(Math.max(a[1], b[1]) + distance));
        long sum = 0;
        int count = 0;
        int dark = 0;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                int value = luma[y * width + x];
                sum += value;
                count++;
                if (value < DARK) {
                    dark++;
                }
            }
        }
        if (count == 0 || dark > count / 5) {
            return 0f;
        }
        float contrast = (sum / (float) count) / 255f;
        return 0.3f + 0.7f * likeness * contrast;
    }
}
