/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 */
package com.google.mediapipe.tasks.vision.core;

import android.graphics.RectF;

import java.util.Optional;

public final class ImageProcessingOptions {
    private final Optional<RectF> regionOfInterest;
    private final int rotationDegrees;

    private ImageProcessingOptions(Optional<RectF> regionOfInterest, int rotationDegrees) {
        this.regionOfInterest = regionOfInterest;
        this.rotationDegrees = rotationDegrees;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Optional<RectF> regionOfInterest() {
        return regionOfInterest;
    }

    public int rotationDegrees() {
        return rotationDegrees;
    }

    public static final class Builder {
        private Optional<RectF> regionOfInterest = Optional.empty();
        private int rotationDegrees;

        public Builder setRegionOfInterest(RectF roi) {
            this.regionOfInterest = Optional.of(roi);
            return this;
        }

        public Builder setRotationDegrees(int degrees) {
            this.rotationDegrees = degrees;
            return this;
        }

        public ImageProcessingOptions build() {
            return new ImageProcessingOptions(regionOfInterest, rotationDegrees);
        }
    }
}
