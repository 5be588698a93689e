package background;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import java.util.ArrayList;

/**
 * Process-wide list of the background colours offered for ID photos (filled by the application).
 */
public final class BackgroundColorRegistry {
    public static BackgroundColorRegistry instance;

    public ArrayList<BackgroundColor> colors;
}
