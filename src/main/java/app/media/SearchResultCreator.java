/*
 * Parcelable creator that hands the whole parcel to the SearchResult(parcel) constructor and
 * builds typed SearchResult arrays.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.SearchResult;

public final class SearchResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SearchResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SearchResult(parcel);
    }
}
