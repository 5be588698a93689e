package toast;

/** When the last limit toast was shown: the grids show one at most every 500 ms. */
public final class ToastUtils {
    public static long lastToastTime;

    private ToastUtils() {
    }
}
