package app.output;

/**
 * Base of the image library's outputs (ImageDataOutput, TextureDataOutput): each hands the library
 * the native handle it is known by.
 */
public abstract class DataOutputBase {
    public abstract long getHandle();
}
