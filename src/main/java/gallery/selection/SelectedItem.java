/*
 * Holds one selection entry and compares entries by position, minVideoDuration and videoTimeStr.
 * mediaItem is mutable and is left out of equals, hashCode and toString, so two entries with
 * different media items can still be equal.
 */
package gallery.selection;

import app.adapter.PathUtils;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class SelectedItem {
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public MediaItem mediaItem;

    public final int position;
    public final long minVideoDuration;
    public final String videoTimeStr;

    public SelectedItem(long minVideoDuration, String videoTimeStr, int position) {
        this.position = position;
        this.minVideoDuration = minVideoDuration;
        this.videoTimeStr = videoTimeStr;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectedItem)) {
            return false;
        }
        SelectedItem selectedItem = (SelectedItem) o;
        if (this.position != selectedItem.position) {
            return false;
        }
        if (this.minVideoDuration != selectedItem.minVideoDuration) {
            return false;
        }

        // areEqual treats two null strings as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.videoTimeStr, selectedItem.videoTimeStr);
    }

    @Override
    public final int hashCode() {
        // Calls videoTimeStr.hashCode() directly, so a null videoTimeStr throws
        // NullPointerException here, although equals accepts it.
        return this.videoTimeStr.hashCode() + PathUtils.combineHash(this.minVideoDuration, Integer.hashCode(this.position) * 31, 31);
    }

    @Override
    public final String toString() {
        return "SelectedItem(position=" + this.position + ", minVideoDuration=" + this.minVideoDuration + ", videoTimeStr=" + this.videoTimeStr + ")";
    }
}
