/*
 * Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-vision), which no registry in this
 * build serves and whose native graph cannot run on a JVM. Members are the ones the app calls.
 */
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;
import android.media.Image;

/** An image handed to a vision task: a Bitmap or a camera Image (see the builders). */
public class MPImage implements AutoCloseable {
    final Bitmap bitmap;
    final Image mediaImage;
    private final int width;
    private final int height;

    MPImage(Bitmap bitmap, Image mediaImage, int width, int height) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void close() {
    }
}
