package app.ads.config;

/**
 * How often the app-open promotion may show: once every {@code interval} chances. {@code counter}
 * counts the chances; {@code mode} 1 keeps the very first recorded app open free of it.
 */
public final class AdsConfig {
    public int interval;
    public int counter;
    public int mode;

    public AdsConfig(int interval, int mode) {
        this.interval = interval;
        this.mode = mode;
    }

    /** Mode 1 allows app-open ads only after the first recorded app open. */
    public boolean isAllowed(int openTime) {
        return mode != 1 || openTime > 0;
    }

    /**
     * A loaded promotion shows when the counter sits on a multiple of the interval; showing moves
     * the counter off it.
     */
    public boolean shouldShow(int openTime, boolean promoLoaded) {
        if (!promoLoaded || interval == 0 || counter % interval != 0) {
            return false;
        }
        counter++;
        return true;
    }
}
