/*
 * Base media record with MediaStore-style dates, names, path and MIME type. Items are ordered by
 * date taken through compareTo and compareDate. The Date used for ordering is built lazily from
 * dateTaken and cached in date.
 */
package app.media;

import android.text.TextUtils;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.sql.Date;

public abstract class AbstractMediaItem implements Comparable {
    public long dateAdded;
    public String dataPath;
    public Date date;
    public long dateModified;
    public String displayName;
    /** The key of the group (e.g. the date header) the item is listed under; an ad slot takes its neighbour's. */
    public String groupKey;

    /**
     * Returns the sign of comparing this item's cached date with other's, so a later dateTaken
     * sorts after an earlier one. other must not be null.
     */
    public int compareDate(AbstractMediaItem other) {
        java.util.Date ownDate = getDate();
        return ownDate != null ? ownDate.compareTo(other.getDate()) : -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AbstractMediaItem)) {
            return false;
        }
        AbstractMediaItem abstractMediaItem = (AbstractMediaItem) obj;
        // All three timestamps must match; the result then comes from Object.equals, which
        // compares references.
        if (this.dateTaken == abstractMediaItem.dateTaken && this.dateAdded == abstractMediaItem.dateAdded && this.dateModified == abstractMediaItem.dateModified) {
            return super.equals(obj);
        }
        return false;
    }

    /**
     * The Date is built once, from dateTaken, on the first call. Later changes to dateTaken do not
     * reach it unless date is set back to null.
     */
    public final Date getDate() {
        if (this.date == null) {
            this.date = new Date(this.dateTaken);
        }
        return this.date;
    }

    /**
     * TextUtils.equals is null-safe, so two null fields count as equal. Dates are not compared.
     */
    public final boolean hasSameContent(MediaItem mediaItem) {
        return TextUtils.equals(mediaItem.title, this.title) && TextUtils.equals(mediaItem.displayName, this.displayName) && TextUtils.equals(mediaItem.mimeType, this.mimeType) && TextUtils.equals(mediaItem.dataPath, this.dataPath);
    }

    public long dateTaken;
    public String mimeType;
    public String title;

    /**
     * Throws ClassCastException when obj is not an AbstractMediaItem.
     */
    @Override
    public int compareTo(Object obj) {
        return compareDate((AbstractMediaItem) obj);
    }
}
