/*
 * Static banner state for AdPeriodUtils: a rotation counter that starts at 2 and the type recorded
 * for each id.
 */
package app.util2;

import java.util.LinkedHashMap;

public abstract class AdPeriodState {

    public static int bannerCounter;
    public static final LinkedHashMap<Integer, Integer> bannerTypes;

    static {
        bannerTypes = new LinkedHashMap<>();
        bannerCounter = 2;
    }
}
