/*
 * Keeps one shared, lazily built set of photo-saving settings whose public fields every caller
 * reads and may change.
 */
package app.photo;

import android.graphics.Bitmap;

public final class PhotoConfig {
    public String dir;
    public int size;
    public Bitmap.CompressFormat format;
    public String name;

    public static PhotoConfig instance;

    /**
     * The first call fills in size 300, JPEG and the name IDPhoto, and leaves dir unset; every
     * later call returns that same object.
     */
    public static PhotoConfig getInstance() {
        if (instance == null) {
            PhotoConfig config = new PhotoConfig();
            config.size = 300;
            config.format = Bitmap.CompressFormat.JPEG;
            config.name = "IDPhoto";
            instance = config;
        }
        return instance;
    }

}
