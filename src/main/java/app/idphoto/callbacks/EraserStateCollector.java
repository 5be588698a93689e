/*
 * Coroutine body that marks the eraser as used in the fragment's key-value store. k builds a new
 * collector through q, which keeps only the fragment and ignores the passed value, then runs s
 * with unit.
 */
package app.idphoto.callbacks;

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

/**
 * Coroutine that records once that the eraser has been clicked.
 */
public final class EraserStateCollector extends T8.j_2 implements b9.c_2 {

    public final IDPhotoEditorFragment fragment;

    public EraserStateCollector(IDPhotoEditorFragment fragment, R8.c_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object o1, Object o2) {
        va.u_2 scope = (va.u_2) o1;
        R8.c_2 completion = (R8.c_2) o2;
        EraserStateCollector collector = (EraserStateCollector) q(completion, scope);
        N8.o_2 unit = N8.o_2.a;
        collector.s(unit);
        return unit;
    }

    @Override
    public final R8.c_2 q(R8.c_2 completion, Object value) {
        return new EraserStateCollector(fragment, completion);
    }

    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        IDPhotoEditorFragment fragment = this.fragment;
        // Example: on the first run getBoolean returns the default false and true is stored; later
        // runs read true and write nothing.
        if (!fragment.kvStore.getBoolean("key_is_eraser_clicked", false)) {
            fragment.kvStore.putBoolean("key_is_eraser_clicked", true);
        }
        return N8.o_2.a;
    }
}
