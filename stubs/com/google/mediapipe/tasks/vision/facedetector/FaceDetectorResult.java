/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 */
package com.google.mediapipe.tasks.vision.facedetector;

import com.google.mediapipe.tasks.components.containers.Detection;

import java.util.List;

public final class FaceDetectorResult {
    private final List<Detection> detections;
    private final long timestampMs;

    private FaceDetectorResult(List<Detection> detections, long timestampMs) {
        this.detections = detections;
        this.timestampMs = timestampMs;
    }

    public static FaceDetectorResult create(List<Detection> detections, long timestampMs) {
        return new FaceDetectorResult(detections, timestampMs);
    }

    public List<Detection> detections() {
        return detections;
    }

    public long timestampMs() {
        return timestampMs;
    }
}
