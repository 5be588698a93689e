package shape;

import android.graphics.Path;

/** One shape of the AI cutout: its outline (from path data) and its icon. */
public final class ShapePath {
    public Path path;
    public int iconRes;
}
