package com.fenvaro.media.matrix.proc.algorithms;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

import app.filter.EffectType;

public abstract class Algorithm {
    public final long handle;
    public boolean enabled;

    public Algorithm(EffectType algo) {
        // Reading the static Companion field forces the bridge class to initialize before the
        // native call.
        GpuImageProcNativeBridge.Companion.getClass();
        // The handle is created once per instance and never changes.
        handle = GpuImageProcNativeBridge.createAlgorithm(algo.code, this);
        this.enabled = true;
    }

    /** The flag under the name GpuImageProc and the bridge read and write it by. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
