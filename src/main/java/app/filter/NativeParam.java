/*
 * Wraps a parameter handle fetched once from an algorithm handle and writes named float values to
 * it through the native bridge.
 */
package app.filter;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

public final class NativeParam {
    public final long handle;

    public NativeParam(long algorithm) {
        GpuImageProcNativeBridge.Companion.getClass();

        handle = GpuImageProcNativeBridge.getParameter(algorithm);
    }

    public final void setFloat(String key, float value) {
        GpuImageProcNativeBridge.Companion.getClass();

        GpuImageProcNativeBridge.setParameterFloat(handle, key, value);
    }
}
