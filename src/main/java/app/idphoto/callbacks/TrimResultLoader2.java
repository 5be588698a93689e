/*
 * Coroutine step that shows an item's saved trim state in SavedFragment. It reads an
 * IxreTroPb$TrimSavePb from item.trimPath, sets trimRect to the saved result's size, copies the
 * saved matrix values into matrixValues and shows the decoded bitmap. k builds a fresh instance
 * through q and returns what s gives for Unit.
 */
package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.util.Log;

import media.util.BitmapPbDecoder;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$TrimSavePb;
import com.fenvaro.photos.id.fragment.SavedFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

// Loads the saved trim result of an item, falling back to the item's uri on failure.
public final class TrimResultLoader2 extends T8.j_2 implements b9.c_2 {
    public final SavedFragment fragment;
    public final IDPhotoItem item;

    public TrimResultLoader2(SavedFragment savedFragment, IDPhotoItem idPhotoItem, R8.c_2 continuation) {
        super(2, continuation);
        this.fragment = savedFragment;
        this.item = idPhotoItem;
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        return ((TrimResultLoader2) q((R8.c_2) continuation, coroutineScope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        return new TrimResultLoader2(this.fragment, this.item, continuation);
    }

    @Override
    public final Object s(Object obj) {
        N1.v_2.t(obj);
        SavedFragment fragment = this.fragment;
        IDPhotoItem item = this.item;
        String trimPath = item.trimPath;
        N8.o_2 unit = N8.o_2.a;
        // Falls back to item's uri when trimPath is null, the file does not exist or reading
        // throws IOException; only a successful show returns early.
        if (trimPath != null) {
            File file = new File(trimPath);
            if (file.exists()) {
                try (FileInputStream stream = new FileInputStream(file)) {
                    IxreTroPb$TrimSavePb pb = IxreTroPb$TrimSavePb.parseFrom(stream);
                    IxreTroPb$BitmapPb result = pb.getResult();
                    // trimRect spans the saved result's size from the origin; for example, a
                    // 413x531 result gives (0, 0, 413, 531). Only its width and height are read
                    // here, not its pixels.
                    fragment.trimRect.set(0.0f, 0.0f, result.getWidth(), result.getHeight());
                    List<Float> bitmapMatrixList = pb.getBitmapMatrixList();
                    int size = bitmapMatrixList.size();
                    // Copies as many values as the list holds; a list longer than matrixValues
                    // throws ArrayIndexOutOfBoundsException, which is not caught, and a shorter
                    // one leaves the remaining entries unchanged.
                    for (int i = 0; i < size; i++) {
                        fragment.matrixValues[i] = bitmapMatrixList.get(i).floatValue();
                    }
                    // The bitmap shown comes from getBitmap, separate from getResult, whose size
                    // was used to set trimRect.
                    Bitmap bitmap = BitmapPbDecoder.decodeBitmapFromPb(pb.getBitmap());
                    c9.h_2.b(bitmap);
                    fragment.showBitmap(bitmap);
                    return unit;
                } catch (IOException e) {
                    Log.e("SavedFragment", "IOException  " + e.getMessage());
                }
            }
        }
        fragment.loadUri(item.getUri());
        return unit;
    }
}
