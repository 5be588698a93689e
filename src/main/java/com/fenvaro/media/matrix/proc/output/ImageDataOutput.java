/*
 * Supplies this output's native handle: each getHandle call goes through the native bridge's
 * createImageDataOutput, passing this object.
 */
package com.fenvaro.media.matrix.proc.output;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

import app.output.DataOutputBase;

public abstract class ImageDataOutput extends DataOutputBase {

    @Override
    public final long getHandle() {
        GpuImageProcNativeBridge.Companion.getClass();
        return GpuImageProcNativeBridge.createImageDataOutput(this);
    }

}
