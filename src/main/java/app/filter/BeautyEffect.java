package app.filter;

import android.content.res.AssetManager;

import com.fenvaro.media.matrix.proc.algorithms.Algorithm;

import coroutine.core.CoroutineBuilders;
import coroutine.core.DispatcherHolder;

public final class BeautyEffect extends Algorithm {
    /**
     * Initialized after super, so it uses the handle set by Algorithm.
     */
    public final NativeParam parameter = new NativeParam(handle);
    public BeautyEffect(AssetManager assetManager) {
        super(EffectType.BEAUTY);

        // Starts SkinLutLoader in a scope on DispatcherHolder.dispatcher during construction.
        CoroutineBuilders.launch(
                CoroutineBuilders.createScope(DispatcherHolder.dispatcher),
                null,
                null,
                new SkinLutLoader(assetManager, this, null),
                3
        );
    }
}
