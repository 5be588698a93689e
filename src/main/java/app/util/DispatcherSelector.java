package app.util;

import Aa.n_2;

import Ca.d_2;
import Ca.e_2;

import R8.h_2;

import coroutine.core.F_2;
import coroutine.core.u_2;

public final class DispatcherSelector implements u_2 {
    public static final DispatcherSelector IO_DISPATCHER = new DispatcherSelector(0);
    public static final DispatcherSelector MAIN_DISPATCHER = new DispatcherSelector(1);
    public final int kind;

    public DispatcherSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final h_2 r() {
        // Only kind 0 gets d_2.Z. Every other kind, not just 1, falls through to n_2.a.
        switch (kind) {
            case 0:
                {
                    // Reading this field makes sure the dispatchers holder is initialized.
                    e_2 defaultDispatcher = F_2.a;
                    return d_2.Z;
                }
            default:
                {
                    // This is read for the same initialization side effect as in the first branch.
                    e_2 defaultDispatcher = F_2.a;
                    return n_2.a;
                }
        }
    }
}
