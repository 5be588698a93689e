/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 * The BlazeFace model is not run: faces are found by the platform's android.media.FaceDetector,
 * which gives each face's eye midpoint and eye distance. The box is built around the eyes in the
 * usual face proportions and the keypoints are the two eyes; the score is the platform's
 * confidence, so faces the platform accepts are reported whatever minDetectionConfidence says.
 */
package com.google.mediapipe.tasks.vision.facedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.mediapipe.framework.image.BitmapExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.components.containers.NormalizedKeypoint;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.ImageProcessingOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Imitates MediaPipe's face detector: options are built and stored, each call extracts a Bitmap
 * from the image, and the platform detector runs on the calling thread whatever the mode. Each
 * face found is wrapped as a Detection in a FaceDetectorResult. The stored running mode is never
 * checked, so detect, detectForVideo and detectAsync all work under any mode, and video timestamps
 * need not increase, whereas MediaPipe throws on a mode mismatch. minSuppressionThreshold is never
 * read.
 */
public final class FaceDetector implements AutoCloseable {
    private static final int MAX_FACES = 8;

    private final FaceDetectorOptions options;
    private boolean closed;

    private FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    /**
     * The context and the BaseOptions model path are ignored. No model is loaded or checked,
     * unlike MediaPipe, which fails when the model asset cannot be found.
     */
    public static FaceDetector createFromOptions(Context context, FaceDetectorOptions options) {
        return new FaceDetector(options);
    }

    public FaceDetectorResult detect(MPImage image) {
        return detect(image, ImageProcessingOptions.builder().build());
    }

    public FaceDetectorResult detect(MPImage image, ImageProcessingOptions imageProcessingOptions) {
        return run(image, imageProcessingOptions, System.currentTimeMillis());
    }

    public FaceDetectorResult detectForVideo(MPImage image, long timestampMs) {
        return run(image, ImageProcessingOptions.builder().build(), timestampMs);
    }

    public void detectAsync(MPImage image, long timestampMs) {
        detectAsync(image, ImageProcessingOptions.builder().build(), timestampMs);
    }

    /** Runs on the calling thread, then hands the result (or the error) to the listeners. */
    public void detectAsync(MPImage image, ImageProcessingOptions imageProcessingOptions, long timestampMs) {
        FaceDetectorResult result;
        try {
            result = run(image, imageProcessingOptions, timestampMs);
        } catch (RuntimeException e) {
            if (options.errorListener.isPresent()) {
                options.errorListener.get().onError(e);
                return;
            }
            throw e;
        }
        if (options.resultListener.isPresent()) {
            options.resultListener.get().run(result, image);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private FaceDetectorResult run(MPImage image, ImageProcessingOptions processing, long timestampMs) {
        if (closed) {
            throw new IllegalStateException("The face detector is closed.");
        }
        if (processing.regionOfInterest().isPresent()) {
            throw new IllegalArgumentException("FaceDetector doesn't support region-of-interest.");
        }
        Bitmap source = BitmapExtractor.extract(image);
        if (processing.rotationDegrees() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(processing.rotationDegrees());
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        // The platform detector needs an RGB_565 bitmap of even width.
        int width = source.getWidth() & ~1;
        int height = source.getHeight();
        List<Detection> detections = new ArrayList<>();
        if (width > 0 && height > 0) {
            Bitmap rgb565 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            new Canvas(rgb565).drawBitmap(source, 0f, 0f, null);
            android.media.FaceDetector.Face[] faces = new android.media.FaceDetector.Face[MAX_FACES];
            int count = new android.media.FaceDetector(width, height, MAX_FACES).findFaces(rgb565, faces);
            for (int i = 0; i < count; i++) {
                android.media.FaceDetector.Face face = faces[i];
                PointF mid = new PointF();
                face.getMidPoint(mid);
                float eyes = face.eyesDistance();
                RectF box = new RectF(mid.x - eyes, mid.y - eyes * 0.8f, mid.x + eyes, mid.y + eyes * 1.6f);
                List<NormalizedKeypoint> keypoints = new ArrayList<>();
                // Only these two keypoints are given, both at eye height, whereas MediaPipe's face
                // detector reports six per face.
                keypoints.add(NormalizedKeypoint.create((mid.x - eyes / 2) / width, mid.y / height, Optional.empty(), Optional.empty()));
                keypoints.add(NormalizedKeypoint.create((mid.x + eyes / 2) / width, mid.y / height, Optional.empty(), Optional.empty()));
                detections.add(Detection.create(
                        Collections.singletonList(Category.create(face.confidence(), 0, "", "")),
                        box, Optional.of(keypoints)));
            }
        }
        return FaceDetectorResult.create(detections, timestampMs);
    }

    public abstract static class FaceDetectorOptions {
        final BaseOptions baseOptions;
        final RunningMode runningMode;
        final Optional<Float> minDetectionConfidence;
        final Optional<Float> minSuppressionThreshold;
        final Optional<OutputHandler.ResultListener<FaceDetectorResult, MPImage>> resultListener;
        final Optional<ErrorListener> errorListener;

        FaceDetectorOptions(Builder builder) {
            this.baseOptions = builder.baseOptions;
            this.runningMode = builder.runningMode;
            this.minDetectionConfidence = builder.minDetectionConfidence;
            this.minSuppressionThreshold = builder.minSuppressionThreshold;
            this.resultListener = builder.resultListener;
            this.errorListener = builder.errorListener;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            BaseOptions baseOptions;
            RunningMode runningMode = RunningMode.IMAGE;
            Optional<Float> minDetectionConfidence = Optional.empty();
            Optional<Float> minSuppressionThreshold = Optional.empty();
            Optional<OutputHandler.ResultListener<FaceDetectorResult, MPImage>> resultListener = Optional.empty();
            Optional<ErrorListener> errorListener = Optional.empty();

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public Builder setMinDetectionConfidence(Float confidence) {
                this.minDetectionConfidence = Optional.ofNullable(confidence);
                return this;
            }

            public Builder setMinSuppressionThreshold(Float threshold) {
                this.minSuppressionThreshold = Optional.ofNullable(threshold);
                return this;
            }

            public Builder setResultListener(OutputHandler.ResultListener<FaceDetectorResult, MPImage> listener) {
                this.resultListener = Optional.of(listener);
                return this;
            }

            public Builder setErrorListener(ErrorListener listener) {
                this.errorListener = Optional.of(listener);
                return this;
            }

            public FaceDetectorOptions build() {
                if (runningMode == RunningMode.LIVE_STREAM && !resultListener.isPresent()) {
                    throw new IllegalArgumentException("The face detector is in the live stream mode, a user-defined result listener must be provided in FaceDetectorOptions.");
                }
                return new FaceDetectorOptions(this) {
                };
            }
        }
    }
}
