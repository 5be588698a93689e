/*
 * Coroutine step that reads an IxreTroPb$AnnotationSavePb from file, decodes its bitmap and passes
 * it through MediaUtils.scaleAndRotateBitmap with angle 0 before handing it to SavedFragment. k
 * builds a fresh instance for the given continuation through q and runs s once with Unit. s does
 * all its work in a single pass and always returns Unit.
 */
package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.gallery.util.MediaUtils;
import media.util.BitmapPbDecoder;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationSavePb;
import com.fenvaro.photos.id.fragment.SavedFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

// Loads the saved annotation bitmap and shows it, falling back to the uri on failure.
public final class SavedImageLoader extends T8.j_2 implements b9.c_2 {
    public final SavedFragment fragment;
    public final File file;
    public final Uri uri;

    public SavedImageLoader(SavedFragment savedFragment, File file, Uri uri, R8.c_2 continuation) {
        super(2, continuation);
        this.fragment = savedFragment;
        this.file = file;
        this.uri = uri;
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        SavedImageLoader loader = (SavedImageLoader) q((R8.c_2) continuation, coroutineScope);
        N8.o_2 unit = N8.o_2.a;
        loader.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        return new SavedImageLoader(this.fragment, this.file, this.uri, continuation);
    }

    @Override
    public final Object s(Object obj) {
        N8.o_2 unit = N8.o_2.a;
        N1.v_2.t(obj);
        SavedFragment fragment = this.fragment;
        try (FileInputStream fileInputStream = new FileInputStream(this.file)) {
            IxreTroPb$AnnotationSavePb parseFrom = IxreTroPb$AnnotationSavePb.parseFrom(fileInputStream);
            // objectRef holds the bitmap in field X, so the posted runnable receives the scaled
            // bitmap rather than the decoded one.
            c9.q_2 objectRef = new c9.q_2();

            Bitmap bitmap = BitmapPbDecoder.decodeBitmapFromPb(parseFrom.getBitmap());

            objectRef.X = bitmap;

            objectRef.X = MediaUtils.scaleAndRotateBitmap(bitmap, 0.0f);

            BackgroundColor backgroundColor = new BackgroundColor(parseFrom.getBackgroundColor());
            boolean isGradient = backgroundColor.isGradient;

            // The condition reduces to !isGradient && color == 0: a plain background with color 0
            // shows the bitmap directly on this thread. A gradient, or any nonzero color such as
            // 5, instead goes to an o_2 runnable posted to mainHandler with the fragment, code 18
            // and objectRef.
            if (!isGradient && (isGradient || backgroundColor.color == 0)) {
                fragment.showBitmap((Bitmap) objectRef.X);
            } else {
                fragment.mainHandler.post(new androidx.appcompat.app.o_2(fragment, 18, objectRef));
            }

            return unit;
        } catch (IOException e) {
            Log.e("SavedFragment", "IOException  " + e.getMessage());
            fragment.loadUri(this.uri);
            return unit;
        }
    }
}
