/*
 * Three image format values: UNKNOWN, PNG and JPEG.
 */
package app.imageframe;

public enum ImageFormat {
    UNKNOWN,
    PNG,
    JPEG
}
