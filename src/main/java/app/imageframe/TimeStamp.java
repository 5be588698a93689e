/*
 * Holds one long value, millis, fixed at construction.
 */
package app.imageframe;

public final class TimeStamp {
    public final long millis;

    public TimeStamp(long j) {
        this.millis = j;
    }
}
