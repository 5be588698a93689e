// Stand-in for the camera device and CameraX's image pipeline, which can't run on a JVM (no camera HAL
// frames, and CameraX converts frames with its native image library).
package com.fenvaro.photos.id.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The scene in front of the phone's cameras (an image the run gives) and what the camera makes of
 * it: each frame of a bound ImageAnalysis and each picture of ImageCapture.takePicture is that
 * scene as the sensor sees it, turned against the sensor's mounting, with the rotation CameraX
 * reports for it; and CameraX's native copy of such a frame into a bitmap. The cameras themselves
 * are Robolectric's camera2 devices (ProgramStartTest).
 * Installed for every test by robolectric.properties.
 */
public final class StandInCamera {
    private static Bitmap scene = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
    private static ImageAnalysis analysis;
    private static Executor analysisExecutor;
    private static ImageAnalysis.Analyzer analyzer;

    private StandInCamera() {
    }

    /** Puts an upright scene in front of the camera; a bound analysis gets its next frame of it. */
    public static void show(Bitmap upright) {
        scene = upright;
        if (analyzer != null && analysis.getCamera() != null) {
            ImageProxy frame = image(analysis, ImageFormat.UNKNOWN);
            analysisExecutor.execute(() -> analyzer.analyze(frame));
        }
    }

    /** The scene as the sensor of the use case's camera delivers it, with its rotation. */
    static ImageProxy image(UseCase useCase, int format) {
        CameraInternal camera = useCase.getCamera();
        int rotation = camera == null ? 0 : camera.getCameraInfoInternal().getSensorRotationDegrees(0);
        Matrix matrix = new Matrix();
        matrix.postRotate(-rotation);
        Bitmap sensor = Bitmap.createBitmap(scene, 0, 0, scene.getWidth(), scene.getHeight(), matrix, true);
        return new Picture(sensor, rotation, format);
    }

    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class PictureShadow {
        @RealObject ImageCapture capture;

        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            ImageProxy picture = image(capture, ImageFormat.JPEG);
            executor.execute(() -> callback.onCaptureSuccess(picture));
        }
    }

    @Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
    public static class FrameShadow {
        @RealObject ImageAnalysis imageAnalysis;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer frameAnalyzer) {
            analysis = imageAnalysis;
            analysisExecutor = executor;
            analyzer = frameAnalyzer;
        }

        @Implementation
        protected void clearAnalyzer() {
            analyzer = null;
        }
    }

    /**
     * CameraX's native image library (image_processing_util_jni), which can't load on a JVM: its
     * copy between an RGBA buffer and a bitmap, which ImageProxy.toBitmap uses for an RGBA frame.
     */
    @Implements(value = ImageProcessingUtil.class, isInAndroidSdk = false)
    public static class ImageLibraryShadow {
        @Implementation
        protected static int nativeCopyBetweenByteBufferAndBitmap(Bitmap bitmap, ByteBuffer buffer, int bufferStride,
                int bitmapStride, int width, int height, boolean toBitmap) {
            int[] row = new int[width];
            for (int y = 0; y < height; y++) {
                if (!toBitmap) {
                    bitmap.getPixels(row, 0, width, 0, y, width, 1);
                }
                for (int x = 0; x < width; x++) {
                    int at = y * bufferStride + x * 4;
                    if (toBitmap) {
                        row[x] = Color.argb(buffer.get(at + 3) & 255, buffer.get(at) & 255, buffer.get(at + 1) & 255, buffer.get(at + 2) & 255);
                    } else {
                        buffer.put(at, (byte) Color.red(row[x])).put(at + 1, (byte) Color.green(row[x]))
                                .put(at + 2, (byte) Color.blue(row[x])).put(at + 3, (byte) Color.alpha(row[x]));
                    }
                }
                if (toBitmap) {
                    bitmap.setPixels(row, 0, width, 0, y, width, 1);
                }
            }
            return 0;
        }
    }

    /** A JPEG picture or an RGBA frame in one plane, as CameraX hands them to the app. */
    static final class Picture implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final int rotation;
        private final int format;
        private final ByteBuffer buffer;
        private final long timestamp = SystemClock.uptimeMillis() * 1_000_000L;
        private Rect cropRect;

        Picture(Bitmap sensor, int rotation, int format) {
            this.width = sensor.getWidth();
            this.height = sensor.getHeight();
            this.rotation = rotation;
            this.cropRect = new Rect(0, 0, width, height);
            if (format == ImageFormat.JPEG) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                sensor.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
                this.buffer = ByteBuffer.wrap(jpeg.toByteArray());
                this.format = ImageFormat.JPEG;
            } else {
                this.buffer = ByteBuffer.allocateDirect(width * height * 4);
                int[] pixels = new int[width * height];
                sensor.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int pixel : pixels) {
                    buffer.put((byte) Color.red(pixel)).put((byte) Color.green(pixel)).put((byte) Color.blue(pixel))
                            .put((byte) Color.alpha(pixel));
                }
                buffer.rewind();
                this.format = PixelFormat.RGBA_8888;
            }
        }

        @Override public void close() { }
        @Override public Rect getCropRect() { return cropRect; }
        @Override public void setCropRect(Rect rect) { cropRect = rect; }
        @Override public int getFormat() { return format; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public android.media.Image getImage() { return null; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getRotationDegrees() { return rotation; }
        @Override public void populateExifData(ExifData.Builder exifBuilder) { exifBuilder.setOrientationDegrees(rotation); }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override public int getRowStride() { return format == ImageFormat.JPEG ? 0 : width * 4; }
                @Override public int getPixelStride() { return format == ImageFormat.JPEG ? 0 : 4; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }
}
