/*
 * Holds four attribute resource ids from the common R class in a fixed order.
 */
package app.photoid;

import com.fenvaro.photos.id.common.R;

public abstract class ResourceIds {
    public static final int[] attrIds = {R.attr.TabTextSelectColor, R.attr.TabTextUnSelectColor, R.attr.colorAccent, R.attr.widthProportional};
}
