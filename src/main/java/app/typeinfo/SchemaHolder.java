/*
 * Holds a registry built with 0, an AtomicReference that starts empty, and a static default built
 * once at class load from a single n_2 over Object types with an empty list and a d_2(0).
 */
package app.typeinfo;

import A2.B_2;
import A2.n_2;

import M2.d_2;

import Z.e_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class SchemaHolder {
    public final e_2 registry = new e_2(0);
    public final AtomicReference pendingValue = new AtomicReference<>();
    public static final B_2 defaults;

    static {
        n_2 builder = new n_2(Object.class, Object.class, Object.class, Collections.emptyList(), new d_2(0), null);
        B_2 dispatcher = new B_2(Object.class, Object.class, Object.class, Collections.singletonList(builder), null);
        defaults = dispatcher;
    }
}
