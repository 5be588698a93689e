/*
 * Derives grid sizes from the system display metrics, choosing the longer or shorter screen side
 * by whether a flag equals 1. It also maps column counts through the shared overrides table, which
 * landscapeColumns refers to under a second name.
 */
package app.util;

import android.content.res.Resources;

import java.util.LinkedHashMap;

public final class ScreenSizeUtils {
    public static int spacing;
    public static final LinkedHashMap<Integer, Integer> overrides = new LinkedHashMap<>();

    /**
     * With flag 1, the shorter side divided by size_ is multiplied by the longer side divided by
     * size_, and the other way round otherwise. For 1080x2400, size_ 4 and flag 1, that is 270 *
     * 600 = 162000. A size_ of 0 throws ArithmeticException.
     */
    public static final int computeItemSize(int size_, int size_2) {
        int cellHeight;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenWidth = ((size_2 == 1 ? Math.min(widthPixels, heightPixels) : Math.max(widthPixels, heightPixels)) / size_);
        if (size_2 == 1) {
            cellHeight = Math.max(widthPixels, heightPixels);
        } else {
            cellHeight = Math.min(widthPixels, heightPixels);
        }
        return ((screenWidth * (cellHeight / size_)));
    }

    /**
     * The chosen side, less spacing for the v-1 gaps, is split evenly. For a 1080 side, spacing 8
     * and v 3, the width is (1080-16)/3 = 354. A v of zero or less returns the whole side.
     */
    public static final int computeColumnWidth(int v, int i2) {
        int i1;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (i2 == 1) {
            i1 = Math.max(widthPixels, heightPixels);
        } else {
            i1 = Math.min(widthPixels, heightPixels);
        }
        int i = i1;
        int result = 0;
        if (v > 0) {
            result = (i - (ScreenSizeUtils.spacing * (v - 1))) / v;
        } else {
            result = i;
        }
        return result;
    }

    /** The landscape column count of each portrait column count (2 to 8), as GalleryDataHolder fills it. */
    public static final LinkedHashMap<Integer, Integer> landscapeColumns = overrides;

    /** The landscape column count matching a portrait one. */
    public static final int toLandscapeColumns(int portraitColumns) {
        return resolveSizeOverride(portraitColumns);
    }

    /** How many cells of this size the screen holds. */
    public static final int computeSpanCount(int cellSize, int landscape) {
        return computeItemSize(cellSize, landscape);
    }

    /**
     * A count with no entry maps to itself, so an empty table leaves every count unchanged.
     */
    public static final int resolveSizeOverride(int size_) {
        Integer value = ScreenSizeUtils.overrides.get(size_);
        if (value == null) {
            value = Integer.valueOf(size_);
        }
        return ((int) value);
    }

}
