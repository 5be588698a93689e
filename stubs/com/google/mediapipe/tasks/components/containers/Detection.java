/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 */
package com.google.mediapipe.tasks.components.containers;

import android.graphics.RectF;

import java.util.List;
import java.util.Optional;

/** One detected object: its categories, its box in pixels and its normalized keypoints. */
public final class Detection {
    private final List<Category> categories;
    private final RectF boundingBox;
    private final Optional<List<NormalizedKeypoint>> keypoints;

    private Detection(List<Category> categories, RectF boundingBox, Optional<List<NormalizedKeypoint>> keypoints) {
        this.categories = categories;
        this.boundingBox = boundingBox;
        this.keypoints = keypoints;
    }

    public static Detection create(List<Category> categories, RectF boundingBox, Optional<List<NormalizedKeypoint>> keypoints) {
        return new Detection(categories, boundingBox, keypoints);
    }

    public List<Category> categories() {
        return categories;
    }

    public RectF boundingBox() {
        return boundingBox;
    }

    public Optional<List<NormalizedKeypoint>> keypoints() {
        return keypoints;
    }
}
