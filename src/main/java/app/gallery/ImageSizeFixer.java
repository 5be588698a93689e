/*
 * Fills in a zero width or height on each image item in the list, first from EXIF tags for the
 * listed MIME types and otherwise from the file's decoded bounds. Each item is changed in place,
 * so the same list object is returned with its items updated. The items changed here, and their
 * featured copies found through the DAO, are written back in two batch calls after the loop.
 */
package app.gallery;

import app.media.dao.MediaItemDao;

import androidx.exifinterface.media.ExifInterface;

import android.graphics.BitmapFactory;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public final class ImageSizeFixer {
    
    public final MediaItemDao database;
    
    public ImageSizeFixer(MediaItemDao database) {
        this.database = database;
    }

    /**
     * Fills in missing image dimensions from EXIF data or the file bounds and stores the updated items.
     */
    public List fillDimensions(List data) {
        ArrayList updatedImages = new ArrayList();
        ArrayList updatedMedia = new ArrayList();
        ListIterator iterator = data.listIterator();
        while (iterator.hasNext()) {
            try {
                ImageItem item = (ImageItem) iterator.next();
                // Items that already have both dimensions are neither changed nor written back.
                if (item.width == 0 || item.height == 0) {
                    String path = item.path;
                    // An item with no path cannot be read, so it is left as it is and not written.
                    if (path != null) {
                        int width = 0;
                        int heigth = 0;
                        int orientation = 0;
                        String mimeType = item.mimeType;
                        if (mimeType != null) {
                            Locale locale = Locale.ROOT;
                            // Locale.ROOT keeps the lowercasing the same on every device locale,
                            // so the comparisons below match the ASCII MIME strings.
                            mimeType = mimeType.toLowerCase(locale);
                            switch (mimeType) {
                                case "image/x-fuji-raf":
                                case "image/x-samsung-srw":
                                case "image/x-sony-arw":
                                case "image/heic":
                                case "image/heif":
                                case "image/jpeg":
                                case "image/webp":
                                case "image/x-adobe-dng":
                                case "image/x-panasonic-rw2":
                                case "image/png":
                                case "image/x-pentax-pef":
                                case "image/x-olympus-orf":
                                case "image/x-nikon-nef":
                                case "image/x-nikon-nrw":
                                case "image/x-canon-cr2":
                                    // A file that ExifInterface cannot open throws here, and the
                                    // catch below skips the item.
                                    ExifInterface exif = new ExifInterface(path);
                                    String exifWidth = exif.getAttribute("ImageWidth");
                                    // A non-numeric value throws NumberFormatException, which skips
                                    // this item.
                                    width = exifWidth != null ? Integer.parseInt(exifWidth) : 0;
                                    String exifHeigth = exif.getAttribute("ImageLength");
                                    heigth = exifHeigth != null ? Integer.parseInt(exifHeigth) : 0;
                                    String exifOrientation = exif.getAttribute("Orientation");
                                    // The EXIF orientation code is turned into degrees, so it can
                                    // be compared with the item's rotation below.
                                    orientation = exifOrientation != null ? orientationDegrees(Integer.parseInt(exifOrientation)) : 0;
                                    break;

                                default:
                                    break;
                            }
                        }

                        // Used when the type is not listed, has no MIME type, or EXIF lacks either
                        // tag. inJustDecodeBounds makes decodeFile fill only outWidth and
                        // outHeight without decoding pixels; if the file cannot be decoded they
                        // stay non-positive and the earlier values, possibly 0, are kept.
                        if (width == 0 || heigth == 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            if (options.outWidth > 0 && options.outHeight > 0) {
                                width = options.outWidth;
                                heigth = options.outHeight;
                            }
                        }
                        // Width and height are swapped only when both angles are odd multiples of
                        // 90. For example, rotation 90 gives 90/90%2 = 1 and orientation 270 gives
                        // 3%2 = 1, so they swap; with rotation 180, 2%2 = 0 and nothing swaps.
                        if (item.getRotation() / 90 % 2 != 0 && orientation / 90 % 2 != 0) {
                            int temp = width;
                            width = heigth;
                            heigth = temp;
                        }

                        // These are stored even when both sources gave 0, and the item is still
                        // queued for the update.
                        item.width = width;
                        item.height = heigth;

                        updatedImages.add(item);
                        // The featured copy with the same id gets the same dimensions so both
                        // stores agree.
                        MediaItem featuredItem = database.getFeaturedImageItem(item.id);
                        if (featuredItem != null) {
                            featuredItem.width = item.width;
                            featuredItem.height = item.height;
                            updatedMedia.add(featuredItem);
                        }
                    }
                }
            } catch (Exception exception) {
                // Any failure, including a list element that is not an ImageItem, skips that
                // item. Later items are still processed.
                continue;
            }
        }

        // Runs after the loop, so every item collected is written, including those before a
        // skipped item; either list may be empty.
        database.updateImageItems(updatedImages);
        database.updateFeaturedImageItems(updatedMedia);
        return data;
    }

    /**
     * Maps an EXIF orientation code to clockwise degrees; each transpose or transverse code maps
     * with the rotation beside it, and every other code, including normal and horizontal flip,
     * gives 0.
     */
    private static int orientationDegrees(int code) {
        switch (code) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }
}
