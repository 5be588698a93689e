/*
 * Immutable value holding a locale string and two integer resource ids, compared and hashed field
 * by field so that equal items match in hash-based collections.
 */
package app.country;

import app.adapter.PathUtils;
import text.DpiFormatter;

public final class CountryItem {

    public final int titleRes;
    public final int iconRes;
    public final String locale;

    public CountryItem(String locale,int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CountryItem)) return false;

        CountryItem st = (CountryItem) other;
        if (this.titleRes != st.titleRes) return false;
        if (this.iconRes != st.iconRes) return false;
        // locale is dereferenced here and in hashCode, so a null locale throws
        // NullPointerException; the constructor does not check for it.
        if (!this.locale.equals(st.locale)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.titleRes) * 31;
        // iconRes is folded into the running hash by PathUtils.hashStep, with 31 as its third
        // argument, and the locale's hash is then added to that result.
        int combined = PathUtils.hashStep(this.iconRes, result, 31);
        return this.locale.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("CountryItem(titleRes=");
        result.append(this.titleRes);
        result.append(", iconRes=");
        result.append(this.iconRes);
        result.append(", locale=");
        return DpiFormatter.buildPath(this.locale, ")", result);
    }
}
