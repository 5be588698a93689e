/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 */
package com.google.mediapipe.tasks.core;

import java.util.Optional;

public final class BaseOptions {
    private final Optional<String> modelAssetPath;

    private BaseOptions(Optional<String> modelAssetPath) {
        this.modelAssetPath = modelAssetPath;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Optional<String> modelAssetPath() {
        return modelAssetPath;
    }

    public static final class Builder {
        private Optional<String> modelAssetPath = Optional.empty();

        public Builder setModelAssetPath(String path) {
            this.modelAssetPath = Optional.of(path);
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions(modelAssetPath);
        }
    }
}
