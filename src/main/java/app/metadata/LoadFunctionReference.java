/*
 * Exposes t_2's loadFunction as a shared two-argument callable, LOAD_FUNCTION. k casts its two
 * arguments to t_2 and y_2, passes each to h_2.e under the names p0 and p1, and returns
 * deserializer.e(function).
 */
package app.metadata;

import K9.y_2;

import b9.c_2;

import c9.g;
import c9.h_2;

import ca.t_2;

public final class LoadFunctionReference extends g implements c_2 {
    public static final LoadFunctionReference LOAD_FUNCTION;

    static {
        // The arity 2 passed here matches the two parameters k takes.
        LOAD_FUNCTION = new LoadFunctionReference(2, t_2.class, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0);
    }

    public LoadFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        // Arguments of any other types throw ClassCastException.
        t_2 deserializer = (t_2) obj;
        y_2 function = (y_2) obj2;
        h_2.e(deserializer, "p0");
        h_2.e(function, "p1");
        return deserializer.e(function);
    }
}
