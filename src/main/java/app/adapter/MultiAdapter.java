/*
 * Supplies several callbacks from one class: Glide's Encoder and CacheKeyUpdater, plus a
 * ViewStateCallback that drives a BaseDetailFragment during drag-to-dismiss. Which methods work
 * depends on what the constructor put in target, because each method casts target to the type it
 * needs. The drag callbacks fade the fragment's background while dragging and restore it on
 * cancel. update() hashes an Integer through a shared four-byte buffer, and encode() copies a
 * stream into a file through a pooled array.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import app.detail.BaseDetailFragment;
import app.gallery.util.MediaUtils;
import app.view.ViewStateCallback;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.Option.CacheKeyUpdater;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Shared implementation of many small callbacks; {@code kind} tells which one an instance stands for
 * and {@code target} holds the object it works on.
 */
public final class MultiAdapter implements Encoder, CacheKeyUpdater,
        ViewStateCallback {

    /**
     * Selects which role this instance plays. Methods that branch on it, such as
     * toString(), give a different result for each kind.
     */
    public final int kind;
    /**
     * Holds a BaseDetailFragment, ByteBuffer, ArrayPool, ModelCache or WorkDatabase, depending on
     * the constructor. The casts are unchecked, so a method meant for another target type throws
     * ClassCastException.
     */
    public Object target;

    public MultiAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The cast and getClass() only make sure target is a non-null fragment; otherwise there is no
     * effect.
     */
    @Override
    public void onScale(float scale) {
        ((BaseDetailFragment) this.target).getClass();
    }

    /**
     * Turns off pager swiping for the drag and fades the main view's background as the offset
     * grows.
     */
    @Override
    public void onDrag(float offset) {
        BaseDetailFragment fragment = (BaseDetailFragment) this.target;
        fragment.getPager().setUserInputEnabled(false);
        // The sign of the offset is dropped, so both drag directions fade alike; for example, an
        // offset of -0.4 gives 255 - 102 = 153.
        int alpha = 255 - (int) (Math.abs(offset) * 255);
        int color;
        if (fragment.blackBackground) {
            color = -16777216;
        } else {
            Context context = fragment.getPager().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray array = context.obtainStyledAttributes(new int[]{2130969884});
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
            // The second argument is the default used when the attribute is unset. The array is
            // recycled straight after reading, as TypedArray requires.
            color = array.getColor(0, -65281);
            array.recycle();
        }
        View mainView = fragment.mMainView;
        // An unset mMainView raises Kotlin's uninitialized-property exception; the throw null
        // after it is unreachable.
        if (mainView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainView");
            throw null;
        }
        // Keeps the chosen colour's RGB and replaces only its alpha with the drag value.
        mainView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        // A transparent pager lets the fading main view show through.
        fragment.getPager().setBackgroundColor(0);
        fragment.getChromeView().setVisibility(View.GONE);
        if (fragment.isChromeEnabled()) {
            fragment.hideChrome();
        }
    }

    @Override
    public boolean isScaleLocked() {
        ((BaseDetailFragment) this.target).getClass();
        return false;
    }

    @Override
    public boolean isSwipeLocked() {
        ((BaseDetailFragment) this.target).getClass();
        return false;
    }

    /**
     * A null value adds nothing to the digest, not even the key bytes.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        Integer integer = (Integer) value;
        if (integer != null) {
            digest.update(keyBytes);
            // Locking the shared buffer keeps concurrent calls from mixing their ints. Resetting
            // the position means each putInt writes at index 0 instead of overflowing.
            synchronized ((ByteBuffer) this.target) {
                ((Buffer) (ByteBuffer) this.target).position(0);
                // ByteBuffer is big-endian by default, so the value 1 adds the bytes 00 00 00 01.
                digest.update(((ByteBuffer) this.target).putInt(integer.intValue()).array());
            }
        }
    }

    /**
     * Returns true once the whole stream is in the file. It returns false after an IOException and
     * rethrows any other Throwable. The pooled buffer goes back to the pool on all three paths.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream stream = (InputStream) data;
        Class type = byte[].class;
        ArrayPool arrayPool = (ArrayPool) this.target;
        byte[] buffer = (byte[]) arrayPool.get(65536, type);
        boolean success = false;
        OutputStream out = null;
        // "break written" leads to the success exit and "break failed" to the IOException exit.
        failed: {
            written: {
                try {
                    try {
                        out = new FileOutputStream(file);
                        while (true) {
                            int read = stream.read(buffer);
                            if (read != -1) {
                                out.write(buffer, 0, read);
                                continue;
                            }
                            // Closing inside the try means a failed flush or close counts as a
                            // failed encode.
                            out.close();
                            break written;
                        }
                    } catch (IOException e) {
                        // Level 3 is Log.DEBUG.
                        if (Log.isLoggable("StreamEncoder", 3)) {
                            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                        }
                        break failed;
                    }
                } catch (Throwable t) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    arrayPool.put(buffer);
                    throw t;
                }
            }
            // This second close follows one that already succeeded, so any error is ignored.
            try {
                out.close();
            } catch (IOException ignored) {
            }
            arrayPool.put(buffer);
            return true;
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        arrayPool.put(buffer);
        return success;
    }

    /**
     * Undoes onDrag after a cancelled drag. It turns swiping back on, gives the backgrounds
     * full-opacity colours again, and restores chrome visibility.
     */
    @Override
    public void onCancel() {
        BaseDetailFragment fragment = (BaseDetailFragment) this.target;
        fragment.getPager().setUserInputEnabled(true);
        boolean blackBackground = fragment.blackBackground;
        int pagerColor = -16777216;
        int visible = 0;
        int mainColor;
        if (blackBackground) {
            mainColor = -16777216;
        } else {
            Context context = fragment.getPager().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray array = context.obtainStyledAttributes(new int[]{2130969884});
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
            mainColor = array.getColor(0, -65281);
            array.recycle();
        }
        View mainView = fragment.mMainView;
        if (mainView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainView");
            throw null;
        }
        mainView.setBackgroundColor(mainColor);
        // Unless the background is black, the pager takes its colour from a second theme
        // attribute.
        if (!fragment.blackBackground) {
            Context context = fragment.getPager().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray array = context.obtainStyledAttributes(new int[]{2130969002});
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
            pagerColor = array.getColor(0, -65281);
            array.recycle();
        }
        fragment.getPager().setBackgroundColor(pagerColor);
        View chromeView = fragment.getChromeView();
        Context context = fragment.getChromeView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Here 8 is View.GONE and visible holds 0, which is View.VISIBLE. The chrome stays hidden
        // in landscape or on a black background.
        chromeView.setVisibility(MediaUtils.isLandscape(context) || fragment.blackBackground ? 8 : visible);
        if (fragment.isChromeEnabled()) {
            fragment.showChrome();
        }
    }

    @Override
    public void onDismiss() {
        // getActivity() is null when the fragment is detached, and then nothing happens.
        Activity activity = ((BaseDetailFragment) this.target).getActivity();
        if (activity != null) {
            activity.finishAfterTransition();
        }
    }

    @Override
    public float getScale() {
        ((BaseDetailFragment) this.target).getClass();
        return 0.0F;
    }

    @Override
    public boolean isEnabled() {
        // Follows the fragment's chrome setting.
        return ((BaseDetailFragment) this.target).isChromeEnabled();
    }

    @Override
    public String toString() {
        // Only kind 14 adds its target to the default string.
        switch (this.kind) {
            case 14:
                return super.toString() + "{fragment=" + this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onRelease() {
        ((BaseDetailFragment) this.target).getClass();
    }

    /**
     * target stays null here.
     */
    public MultiAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    public MultiAdapter(WorkDatabase workDatabase) {
        this.kind = 18;
        // A null workDatabase throws at this point.
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    /**
     * Kind 7 gets the four-byte buffer that update() writes each int into. Every other kind gets a
     * Glide ModelCache of size 5.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                // Four bytes hold exactly one int, so putInt at position 0 fills the whole backing
                // array that update() hashes.
                this.target = ByteBuffer.allocate(4);
                return;
            default:
                this.target = new ModelCache(5);
                return;
        }
    }
}
