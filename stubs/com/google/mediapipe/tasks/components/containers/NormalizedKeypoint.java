/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 */
package com.google.mediapipe.tasks.components.containers;

import java.util.Optional;

/** A point in coordinates normalized to [0, 1] by the image width and height. */
public final class NormalizedKeypoint {
    private final float x;
    private final float y;
    private final Optional<String> label;
    private final Optional<Float> score;

    private NormalizedKeypoint(float x, float y, Optional<String> label, Optional<Float> score) {
        this.x = x;
        this.y = y;
        this.label = label;
        this.score = score;
    }

    public static NormalizedKeypoint create(float x, float y, Optional<String> label, Optional<Float> score) {
        return new NormalizedKeypoint(x, y, label, score);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public Optional<String> label() {
        return label;
    }

    public Optional<Float> score() {
        return score;
    }
}
