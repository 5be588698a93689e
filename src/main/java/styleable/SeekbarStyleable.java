package styleable;

import com.fenvaro.photos.id.R;

/**
 * The sliders' attributes (DoubleSideSeekbar, IDPhotoSeekbar), at the indices they read: 0 show
 * centre mark, 1 max, 2 centre mark colour, 3 centre mark height, 4 value, 5 active colour, 6
 * track height, 7 inactive colour, 8 track padding, 9 thumb, 10 thumb size.
 */
public final class SeekbarStyleable {
    public static final int[] ATTRS = R.styleable.SeekbarStyleable;

    private SeekbarStyleable() {
    }
}
