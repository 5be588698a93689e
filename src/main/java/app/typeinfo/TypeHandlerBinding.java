/*
 * Immutable record pairing a raw class with a handler, both fixed at construction.
 */
package app.typeinfo;

import y2.l_2;

public final class TypeHandlerBinding {
    public final l_2 handler;
    public final Class rawType;

    public TypeHandlerBinding(Class cls, l_2 handler) {
        this.rawType = cls;
        this.handler = handler;
    }
}
