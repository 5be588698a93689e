/*
 * Algorithm fixed to the BEAUTY effect type that holds a native parameter handle. While it is
 * being constructed, it launches loadSkinLut with the given assets and this instance. The launch
 * returns immediately and the load runs on the default dispatcher. The constructor therefore
 * finishes before the load does, and callers cannot assume the load has completed.
 */
package app.filter;

import android.content.res.AssetManager;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BeautyEffect extends Algorithm {
    public final NativeParam parameter = new NativeParam(handle);
    public BeautyEffect(AssetManager assetManager) {
        super(EffectType.BEAUTY);

        // Starts SkinLutLoader in a scope on the default dispatcher during construction.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> SkinLutLoaderKt.loadSkinLut(assetManager, this, continuation)
        );
    }
}
