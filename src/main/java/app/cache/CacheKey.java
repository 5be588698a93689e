package app.cache;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide signature of a media item: its modification time, its display name and a version. A
 * changed file (new time or name) gets a new key, so its cached thumbnail is not reused.
 */
public final class CacheKey implements Key {
    public final long dateModified;
    public final String displayName;
    public final int version;

    public CacheKey(long dateModified, String displayName, int version) {
        this.dateModified = dateModified;
        this.displayName = displayName;
        this.version = version;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ByteBuffer.allocate(12).putLong(dateModified).putInt(version).array());
        if (displayName != null) {
            messageDigest.update(displayName.getBytes(Charset.forName("UTF-8")));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) obj;
        return dateModified == other.dateModified && version == other.version
                && (displayName == null ? other.displayName == null : displayName.equals(other.displayName));
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(dateModified);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return 31 * result + version;
    }
}
