/*
 * Coroutine body for the editor fragment. k creates a new collector through q, which ignores the
 * passed value and keeps only the fragment, then runs s with unit. s sets the cloth transform
 * control mode on the view held in binding.bottomLeftEdge only when clothTransformEnabled reads
 * false, and then makes binding.topLeftEdge visible.
 */
package app.idphoto.callbacks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.idphoto.EditMode;
import app.shape.ShapeModelBuilder;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

/**
 * Coroutine that switches the photo view to cloth transform mode unless the
 * flag is already set, then shows the image button.
 */
public final class ClothTransformModeCollector extends T8.j_2 implements b9.c_2 {

    public final IDPhotoEditorFragment fragment;

    public ClothTransformModeCollector(IDPhotoEditorFragment fragment, R8.c_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object o1, Object o2) {
        va.u_2 scope = (va.u_2) o1;
        R8.c_2 completion = (R8.c_2) o2;
        ClothTransformModeCollector collector = (ClothTransformModeCollector) q(completion, scope);
        N8.o_2 unit = N8.o_2.a;
        collector.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 completion, Object value) {
        return new ClothTransformModeCollector(fragment, completion);
    }

    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        IDPhotoEditorFragment fragment = this.fragment;
        // When the flag reads true, the view's current mode is left unchanged and only the
        // visibility step below runs.
        if (!(Boolean) fragment.getSpecificViewModel().clothTransformEnabled.j()) {
            ShapeModelBuilder binding = fragment.viewBinding;
            if (binding != null) {
                ((IDPhotoView) binding.bottomLeftEdge).setControlMode(EditMode.CLOTH_TRANSFORM);
            } else {
                c9.h_2.i("viewBinding");
                throw null;
            }
        }
        // The binding is read a second time, so a null binding ends in a throw here even when the
        // mode branch was skipped.
        ShapeModelBuilder binding = fragment.viewBinding;
        if (binding != null) {
            ((AppCompatImageView) binding.topLeftEdge).setVisibility(View.VISIBLE);
            return N8.o_2.a;
        }
        c9.h_2.i("viewBinding");
        throw null;
    }
}
