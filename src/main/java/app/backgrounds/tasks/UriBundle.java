/*
 * Immutable value pairing an image Uri with an ItemOptions key and a DetailCallback listener,
 * compared field by field.
 */
package app.backgrounds.tasks;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import detail.DetailCallback;

public final class UriBundle {
    public final ItemOptions key;
    public final Uri imageUri;
    public final DetailCallback listener;

    public UriBundle(ItemOptions key, Uri imageUri, DetailCallback listener) {
        // Only imageUri is checked here; key and listener may be null, and equals and hashCode
        // both allow for that.
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        this.key = key;
        this.imageUri = imageUri;
        this.listener = listener;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UriBundle)) return false;
        final UriBundle that = (UriBundle)other;
        // Intrinsics.areEqual is null-safe, so two bundles with null keys still match on the key.
        if (!Intrinsics.areEqual(this.key, that.key)) return false;
        if (!Intrinsics.areEqual(this.imageUri, that.imageUri)) return false;
        if (!Intrinsics.areEqual(this.listener, that.listener)) return false;
        return true;
    }

    @Override public int hashCode() {
        // Standard 31-based hash: with a null key and a null listener the result is 31 ×
        // imageUri.hashCode().
        int result = key == null ? 0 : key.hashCode();
        result = 31 * result + imageUri.hashCode();
        result = 31 * result + (listener == null ? 0 : listener.hashCode());
        return result;
    }

    @Override public String toString() {
        return "UriBundle(key=" + key + ", imageUri=" + imageUri + ", listener=" + listener + ")";
    }
}
