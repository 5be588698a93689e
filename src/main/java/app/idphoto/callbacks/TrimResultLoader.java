/*
 * Restores a saved trim for a photo item, and falls back to the original image. s() treats
 * item.spec as a file path. If that file exists, s() parses a TrimSavePb from it and sets
 * positionRect to the saved result size. It then copies the saved matrix into matrixValues,
 * decodes the saved bitmap and passes it to processBitmap. A null spec, a missing file or an
 * IOException leads instead to loadUri with the item's content URI. k() builds a fresh instance
 * through q() and runs s() on it.
 */
package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.util.Log;

import media.util.BitmapPbDecoder;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$TrimSavePb;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public final class TrimResultLoader extends T8.j_2 implements b9.c_2 {

    public final IDPhotoItem item;
    public final IDPhotoItemFragment fragment;

    public TrimResultLoader(IDPhotoItem item, IDPhotoItemFragment fragment, R8.c_2 continuation) {
        super(2, continuation);
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        va.u_2 coroutineScope = (va.u_2) scope;
        // Each start gets its own instance, bound to the given continuation, before s runs.
        return ((TrimResultLoader) this.q((R8.c_2) continuation, coroutineScope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object value) {
        return new TrimResultLoader(this.item, this.fragment, continuation);
    }

    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        IDPhotoItem item = this.item;
        String spec = item.spec;
        N8.o_2 unit = N8.o_2.a;
        IDPhotoItemFragment fragment = this.fragment;

        if (spec != null) {
            File file = new File(spec);

            if (file.exists()) {
                try {
                    FileInputStream stream = new FileInputStream(file);
                    try {
                        IxreTroPb$TrimSavePb trimSave = IxreTroPb$TrimSavePb.parseFrom(stream);
                        IxreTroPb$BitmapPb trimResult = trimSave.getResult();
                        fragment.positionRect.set(0.0F, 0.0F, (float) trimResult.getWidth(), (float) trimResult.getHeight());
                        List<Float> matrixList = trimSave.getBitmapMatrixList();
                        int index = 0;

                        // Copies one float per list entry by index. A list longer than
                        // matrixValues throws ArrayIndexOutOfBoundsException; a shorter one leaves
                        // the remaining entries unchanged.
                        for (int len = matrixList.size(); index < len; ++index) {
                            float[] matrixBuffer = fragment.matrixValues;
                            Object ele = matrixList.get(index);
                            c9.h_2.d(ele, "get(...)");
                            matrixBuffer[index] = ((Number) ele).floatValue();
                        }

                        Bitmap bitmap = BitmapPbDecoder.decodeBitmapFromPb(trimSave.getBitmap());
                        c9.h_2.b(bitmap);
                        fragment.processBitmap(bitmap);
                    } catch (Throwable error) {
                        J6.l_2.f(stream, error);
                        throw error;
                    }
                    J6.l_2.f(stream, null);
                    // A successful load returns here and skips loadUri.
                    return unit;
                } catch (IOException error) {
                    Log.e("IDPhotoItemFragment", "IOException  " + error.getMessage());
                }
            }
        }

        fragment.loadUri(item.getContentUri());
        return unit;
    }
}
