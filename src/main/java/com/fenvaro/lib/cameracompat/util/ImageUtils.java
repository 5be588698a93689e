/*
 * Declares native methods that produce JPEG bytes, one from YUV_420_888 planes with their strides
 * and one from JPEG bytes; the image-utils library loads when the class initializes.
 */
package com.fenvaro.lib.cameracompat.util;

public abstract class ImageUtils {

    public static final int FLAG_NONE = 0x00;

    static {
        System.loadLibrary("image-utils");
    }

    public static native byte[] mirrorYUV420_888ToJpeg(
            byte[] y,
            int yRowStride,
            byte[] uc,
            int ucRowStride,
            byte[] vc,
            int vcRowStride,
            int vcPixelStride,
            int width,
            int height,
            int flags
    );

    public static native byte[] mirrorJpeg(
            byte[] bytes,
            int flags
    );

}
