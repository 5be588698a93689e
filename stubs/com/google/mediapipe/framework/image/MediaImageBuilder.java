/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 */
package com.google.mediapipe.framework.image;

import android.media.Image;

public class MediaImageBuilder {
    private final Image image;

    public MediaImageBuilder(Image image) {
        this.image = image;
    }

    public MPImage build() {
        return new MPImage(null, image, image.getWidth(), image.getHeight());
    }
}
