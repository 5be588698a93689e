package image.naming;

import java.text.SimpleDateFormat;

/**
 * Abstract with no instance members, so it only carries static state.
 */
public abstract class ImageFileNames {

    public static final int DEFAULT_VALUE = 0;

    static {
        // Timestamp pattern for image file names; the instance itself is not kept.
        new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
    }
}
