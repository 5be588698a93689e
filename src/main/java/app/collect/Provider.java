/*
 * Single-method source of an object, returned by get().
 */
package app.collect;

public interface Provider {
    public Object get();
}
