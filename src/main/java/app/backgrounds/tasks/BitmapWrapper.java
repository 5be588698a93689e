/*
 * Pairs a non-null bitmap with a timestamp; the constructor rejects a null bitmap before assigning
 * anything. Two wrappers are equal when their bitmaps are equal and their timestamps match.
 */
package app.backgrounds.tasks;

import android.graphics.Bitmap;

// 用于包装位图及其时间戳的类
public final class BitmapWrapper {
    public final Bitmap bitmap;
    public final long timestamp;

    public BitmapWrapper(long timestamp, Bitmap bitmap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapWrapper)) {
            return false;
        }
        BitmapWrapper bitmapWrapper = (BitmapWrapper) obj;
        Bitmap bitmap = this.bitmap;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(bitmap, bitmapWrapper.bitmap)) {
            return false;
        }
        return this.timestamp == bitmapWrapper.timestamp;
    }

    public final int hashCode() {
        // Bitmap hash times 31 plus Long.hashCode(timestamp); for example, a bitmap hash of 2 and
        // a timestamp of 5 give 2 * 31 + 5 = 67.
        return Long.hashCode(this.timestamp) + (this.bitmap.hashCode() * 31);
    }

    public final String toString() {
        return "BitmapWrapper(bitmap=" + this.bitmap + ", timestamp=" + this.timestamp + ")";
    }
}
