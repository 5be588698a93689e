/*
 * Rebuilds an AlbumItem from a Parcel. The album fields are read in a fixed order after the
 * AlbumItem(parcel) constructor has run.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;

import java.util.concurrent.atomic.AtomicInteger;

public final class AlbumItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        AlbumItem albumItem = new AlbumItem(parcel);
        // The read order must match the writer: id, name, path, image count, video count, then a
        // selected flag that is true only when it is 1.
        albumItem.albumId = parcel.readInt();
        albumItem.albumName = parcel.readString();
        albumItem.albumPath = parcel.readString();
        albumItem.imageCount = new AtomicInteger(parcel.readInt());
        albumItem.videoCount = new AtomicInteger(parcel.readInt());
        albumItem.selected = parcel.readInt() == 1;
        return albumItem;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AlbumItem[size];
    }
}
