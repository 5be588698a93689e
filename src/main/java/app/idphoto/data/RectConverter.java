package app.idphoto.data;

import android.graphics.Rect;

/**
 * Room type converter of the ClothItem collar: a Rect is stored as the text "left,top,right,bottom".
 * The same two functions stand, merged by R8, in gallery.util.MediaUtils (formatRect, parseRect);
 * the DAOs of IDPhotoDatabase use this class.
 */
public final class RectConverter {
    private RectConverter() {
    }

    public static String formatRect(Rect rect) {
        if (rect != null) {
            return "" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
        }
        return null;
    }

    /** Null for a null text, a text without four parts, or a part that is no integer. */
    public static Rect parseRect(String str) {
        Rect rect = null;
        if (str != null) {
            String[] parts = str.split(",", -1);
            if (parts.length == 4) {
                try {
                    int left = Integer.parseInt(parts[0]);
                    int top = Integer.parseInt(parts[1]);
                    int right = Integer.parseInt(parts[2]);
                    int bottom = Integer.parseInt(parts[3]);
                    rect = new Rect(left, top, right, bottom);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return rect;
    }
}
