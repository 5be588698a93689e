/*
 * Provider subtype adding no methods, accepted by DoubleCheck.wrap.
 */
package app.collect;

public interface ScopedProvider extends Provider {
}
