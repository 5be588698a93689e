/*
 * Rebuilds a MediaAlbum from a parcel by reading its fields one after another and handing them to
 * the constructor; newArray supplies the typed array that list reads need.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import fenvaro.gallery.selector.data.MediaAlbum;
import fenvaro.gallery.selector.data.MediaItem;

import java.util.ArrayList;

/** Reads a selector MediaAlbum in the order its writeToParcel writes it. */
public final class MediaAlbumCreator implements Parcelable.Creator<MediaAlbum> {
    @Override
    public MediaAlbum createFromParcel(Parcel parcel) {
        String displayName = parcel.readString();
        String path = parcel.readString();
        // Parcel reads are positional, so the whole item list must be read here before the two
        // counts that follow can be reached.
        ArrayList<MediaItem> child = parcel.createTypedArrayList(MediaItem.CREATOR);
        int imageCount = parcel.readInt();
        int videoCount = parcel.readInt();
        return new MediaAlbum(displayName, path, child, imageCount, videoCount);
    }

    @Override
    public MediaAlbum[] newArray(int size) {
        return new MediaAlbum[size];
    }
}
