package util;

import java.util.Collection;

/** List checks of the photo views. */
public final class ListUtils {
    private ListUtils() {
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
