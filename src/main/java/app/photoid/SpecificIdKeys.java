/*
 * Maps specific-id-photo key strings to drawable resource ids: twelve common keys and six social
 * keys.
 */
package app.photoid;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.fenvaro.photos.id.common.R;

public abstract class SpecificIdKeys {
    /**
     * Built once, when the class initializes. Kotlin's mapOf keeps insertion order, so iteration
     * lists common1 to common12 and then social1 to social6. The field is typed Object, so callers
     * must cast it to a map first. All twelve common keys point to the same common1 icon, while
     * each social key has its own icon. A key that is not listed gives null on lookup.
     */
    public static final Object idKeys = MapsKt.mapOf(
            new Pair("specific_id_photo_common1_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common2_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common3_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common4_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common5_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common6_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common7_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common8_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common9_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common10_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common11_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_common12_key", R.drawable.specific_id_photo_common1_icon),
            new Pair("specific_id_photo_social1_key", R.drawable.specific_id_photo_social1_icon),
            new Pair("specific_id_photo_social2_key", R.drawable.specific_id_photo_social2_icon),
            new Pair("specific_id_photo_social3_key", R.drawable.specific_id_photo_social3_icon),
            new Pair("specific_id_photo_social4_key", R.drawable.specific_id_photo_social4_icon),
            new Pair("specific_id_photo_social5_key", R.drawable.specific_id_photo_social5_icon),
            new Pair("specific_id_photo_social6_key", R.drawable.specific_id_photo_social6_icon)
    );
}
