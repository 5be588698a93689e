/*
 * Enumerates the effect kinds, each with a numeric code. Base adjustments use 1 to 24 in order,
 * and the four filters use 0xFF01 to 0xFF04. The blur and beauty effects use 0xFFFF01 to 0xFFFF06.
 * The two legacy kinds use 0xFFFFFF01 and 0xFFFFFF02, which exceed the int range, so codes are
 * held as long.
 */
package app.filter;

public enum EffectType {
    BASE_EXPOSURE(1),

    BASE_CONTRAST(2),

    BASE_SATURATION(3),

    BASE_VIBRANCE(4),

    BASE_BRIGHTNESS(5),

    BASE_SHADOWS(6),

    BASE_HUE(7),

    BASE_COLOR_TEMPERATURE(8),

    BASE_SHARPNESS(9),

    BASE_GAMMA(10),

    BASE_RGB_ADJUSTMENT(11),

    BASE_WHITE_BALANCE(12),

    BASE_CURVES(13),

    BASE_GRAYSCALE(14),

    BASE_BLACK_WHITE(15),

    BASE_VIGNETTE(16),

    BASE_NOISE(17),

    BASE_ROTATE(18),

    BASE_MIRROR(19),

    BASE_BLEND(20),

    BASE_HDR(21),

    BASE_MOSAIC(22),

    BASE_DARK_CORNER(23),

    BASE_W_BALANCE(24),

    BILATERAL_FILTER(0xFF01),

    HIGH_PASS_FILTER(0xFF02),

    LOW_PASS_FILTER(0xFF03),

    LOOKUP_TABLE_FILTER(0xFF04),

    BACKGROUND_BLUR(0x00FF_FF01),

    LENS_BLUR(0x00FF_FF02),

    PORTRAIT_BLUR(0x00FF_FF03),

    SKIN_SMOOTH(0x00FF_FF04),

    BEAUTY(0x00FF_FF05),

    FOGGED(0x00FF_FF06),

    LEGACY_SKETCH(0xFFFF_FF01L),

    LEGACY_CAMERA(0xFFFF_FF02L);

    public final long code;

    EffectType(long code) {
        this.code = code;
    }
}
