package app.photo;

import android.content.ContentUris;
import android.net.Uri;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import util.FileNameUtil;

/**
 * The MyIxreTro row of an ID photo a save just wrote (the saves' createItem): its MediaStore id,
 * file name and path, the time, and its spec's key, dpi, icon, sizes and title; the editing state
 * file (spec).
 */
public final class PhotoItems {
    private PhotoItems() {
    }

    public static IDPhotoItem fromSpecific(Uri uri, String fileName, String savedPath, SpecificIDPhoto specific, String protoPath) {
        IDPhotoItem item = new IDPhotoItem(ContentUris.parseId(uri));
        item.displayName = fileName;
        item.name = FileNameUtil.getNameWithoutExtension(fileName);
        item.filePath = savedPath;
        item.dateAdded = System.currentTimeMillis();
        item.specificName = specific.key;
        item.dpiX = specific.dpi;
        item.iconId = specific.iconRes;
        item.widthInch = specific.inchWidth;
        item.heightInch = specific.inchHeight;
        item.widthMm = specific.mmWidth;
        item.heightMm = specific.mmHeight;
        item.widthPx = specific.pixelWidth;
        item.heightPx = specific.pixelHeight;
        item.titleRes = specific.titleRes;
        item.spec = protoPath;
        return item;
    }
}
