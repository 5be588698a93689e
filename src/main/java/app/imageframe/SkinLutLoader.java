/*
 * Coroutine body that reads the asset skin_brightness_lut.png fully into a byte array and returns
 * it. invoke builds a fresh instance through create and starts it with Unit. invokeSuspend first
 * rethrows any failed resume result, then reads and closes the stream.
 */
package app.imageframe;

import app.gallery.util.MediaUtils;

import core.result.ResultHelper;

import core.lang.Unit;

import core.coroutines.Continuation;

import core.coroutines.impl.SuspendLambda;

import android.content.res.AssetManager;

import core.functions.CoroutineFunction;

import coroutine.core.CoroutineScope;

import java.io.InputStream;

public final class SkinLutLoader extends SuspendLambda implements CoroutineFunction {
    public final AssetManager assets;

    public SkinLutLoader(AssetManager assetManager, Continuation continuation) {
        super(2, continuation);
        this.assets = assetManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SkinLutLoader) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new SkinLutLoader(this.assets, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultHelper.throwIfFailure(obj);
            InputStream open = this.assets.open("skin_brightness_lut.png");
            byte[] bArr;
            try {
                // The buffer is sized by available() and filled with a single read call.
                bArr = new byte[open.available()];
                open.read(bArr);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // The stream is closed on failure too, with the failure passed along, before
                    // that failure propagates.
                    MediaUtils.closeSuppressed(open, th);
                }
            }
            MediaUtils.closeSuppressed(open, null);
            return bArr;
        } catch (Throwable th2) {
            // Any throwable, checked or not, leaves unwrapped.
            throw sneakyThrow(th2);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
