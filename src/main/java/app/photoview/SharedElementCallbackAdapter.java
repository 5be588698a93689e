/*
 * Rebuilds snapshot views for Android shared-element transitions and lets them start at once
 * instead of waiting for the framework's ready signal. The framework passes whatever
 * onCaptureSharedElementSnapshot returns to onCreateSnapshotView on the other side. That method
 * accepts either a Bundle holding a bitmap, a scale type name and an optional matrix, or a bare
 * Bitmap. The single constructor fixes kind at 1, which selects the case-1 branches below.
 */
package app.photoview;

import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

import java.util.List;
import java.util.Map;

import l0.l_2;

/**
 * Kind 0 (the IDPhotoViewActivity's) moved to ViewerSharedElementCallback. Kind 1 hands mapping and snapshot capture to an
 * l_2 and skips several default callbacks.
 */
final public class SharedElementCallbackAdapter
        extends SharedElementCallback
{
    public final int kind;
    public final Object target;
    public SharedElementCallbackAdapter(final l_2 target) {
        kind = 1;
        this.target = target;
    }
    @Override
    public void onMapSharedElements(List i_List, Map i_Map) {
        // The list of names and the name-to-view map go to l_2.b; the framework uses the map as it
        // stands after this returns, so any edits b makes decide which views take part.
        switch (kind) {
            default:
                {
                    final l_2 buddyHost = (l_2)target;
                    buddyHost.b(i_List, i_Map);
                }
                break;
        }
    }
    @Override
    public void onRejectSharedElements(List i_List) {
        switch (kind) {
            case 1:
                return;
            default:
                super.onRejectSharedElements(i_List);
                return;
        }
    }
    @Override
    public View onCreateSnapshotView(Context i_Context, Parcelable i_Parcelable) {
        switch (kind) {
            case 1:
                {
                    View view = null;

                    // In the Bundle path, a missing bitmap under the snapshot key returns null, so
                    // that element gets no snapshot view.
                    if (i_Parcelable instanceof Bundle) {
                        final Bundle bundle = (Bundle)i_Parcelable;
                            final Bitmap bitmap = (Bitmap)bundle.getParcelable("sharedElement:snapshot:bitmap");
                            if (bitmap != null) {
                                final ImageView imageView = new ImageView(i_Context);
                                imageView.setImageBitmap(bitmap);
                                // Enum.valueOf throws on a null or unknown name, so the Bundle
                                // must carry the exact name of a ScaleType constant such as
                                // CENTER_CROP.
                                imageView.setScaleType(ImageView.ScaleType.valueOf(bundle.getString("sharedElement:snapshot:imageScaleType")));
                                // The stored matrix is read only under MATRIX scale type, since
                                // other types compute their own; Matrix.setValues needs at least
                                // nine floats.
                                if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                                    final float[] floatArray = bundle.getFloatArray("sharedElement:snapshot:imageMatrix");
                                    final Matrix matrix = new Matrix();
                                    matrix.setValues(floatArray);
                                    imageView.setImageMatrix(matrix);
                                }

                                view = imageView;
                            }

                    } else if (i_Parcelable instanceof Bitmap) {
                        // A bare Bitmap gets an ImageView with the default scale type and no
                        // matrix.
                        final Bitmap bitmap = (Bitmap)i_Parcelable;
                        final ImageView imageView = new ImageView(i_Context);
                        imageView.setImageBitmap(bitmap);
                        view = imageView;
                    }
                    // Any other Parcelable, including null, falls through and returns a null view.
                    return view;
                }
        }
        return super.onCreateSnapshotView(i_Context, i_Parcelable);
    }
    @Override
    public Parcelable onCaptureSharedElementSnapshot(View i_View, Matrix i_Matrix, RectF i_RectF) {
        switch (kind) {
            case 1:
                {
                    final l_2 buddyHost = (l_2)target;
                    // The Parcelable returned by l_2.a is what the framework later hands to
                    // onCreateSnapshotView.
                    return buddyHost.a(i_View, i_Matrix, i_RectF);
                }
        }
        return super.onCaptureSharedElementSnapshot(i_View, i_Matrix, i_RectF);
    }
    @Override
    public void onSharedElementStart(List i_List, List i_List2, List i_List3) {
        switch (kind) {
            case 1:
                return;
            default:
                super.onSharedElementStart(i_List, i_List2, i_List3);
                return;
        }
    }
    @Override
    public void onSharedElementEnd(List i_List, List i_List2, List i_List3) {
        switch (kind) {
            case 1:
                return;
            default:
                super.onSharedElementEnd(i_List, i_List2, i_List3);
                return;
        }
    }
    @Override
    public void onSharedElementsArrived(List i_List, List i_List2, SharedElementCallback.OnSharedElementsReadyListener i_OnSharedElementsReadyListener) {
        switch (kind) {
            case 1:
                {
                    // Signalling readiness right away lets the transition go ahead; the framework
                    // does not continue until this listener is called.
                    i_OnSharedElementsReadyListener.onSharedElementsReady();
                }
                return;
        }
        super.onSharedElementsArrived(i_List, i_List2, i_OnSharedElementsReadyListener);
    }
}
