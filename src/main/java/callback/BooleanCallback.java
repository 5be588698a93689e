package callback;

/**
 * Receives what the GL thread produced for a submitted frame (media.gl.GlThread.submitFrame): the
 * composed pixels, a ByteBuffer of width * height * 4 bytes, RGBA.
 */
public interface BooleanCallback {
    Object onPixelsReady(Object pixels);
}
