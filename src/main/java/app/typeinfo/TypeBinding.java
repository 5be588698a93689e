/*
 * Immutable record pairing a raw class and a target class with a converter, all fixed at
 * construction.
 */
package app.typeinfo;

import y2.k_2;

public final class TypeBinding {
    public final k_2 converter;
    public final Class rawType;
    public final Class targetType;

    public TypeBinding(Class cls, Class cls2, k_2 converter) {
        this.rawType = cls;
        this.targetType = cls2;
        this.converter = converter;
    }
}
