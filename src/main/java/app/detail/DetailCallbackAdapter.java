/*
 * Routes one set of callbacks (drag-to-dismiss, zoom limits, content-info building, locking,
 * capture-session setup and future results) to whatever object sits in target, casting it to the
 * class each callback needs. Each constructor fixes type and fills target. Most callbacks ignore
 * type and rely only on the cast, so calling a callback on an instance built for another purpose
 * throws ClassCastException. The dismiss callbacks share state with DetailItemFragment: onRelease
 * sets flags and hides views that onCancel later restores. getDragOffset turns off zoom, and
 * onDismissAnimated turns it back on.
 */
package app.detail;

import camera.QuirkSource;
import camera.RequestBuilder;
import camera.SessionCallback;

import contentinfo.ContentInfoHelper;

import android.content.ClipData;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import com.google.android.material.navigation.NavigationView;

import gallery.dismiss.DismissCallback;

import menu.NavItem;
import menu.OnItemSelectedListener;

import zoom.ZoomCallback;

import content.ContentBuilderCallback;

import app.idphoto.callbacks.ObjectAdapter;

import app.idphoto.TextEditCallback;

import java.util.concurrent.locks.ReentrantLock;

import lock.LockHandler;

import capture.CaptureListener;

import builder.SessionBuilder;
import builder.BuilderResult;

import futures.SuccessCallback;

import app.loader.PackageInfoProvider;

import app.adapter2.DelegatingAdapter;

import app.camera.GiftStore;

import executor.HandlerExecutor;

import task.RunnableTask;

import camera2.CameraProperties;
import camera2.CaptureSessionCompat;

import resource.ResourceHolder;

import kotlin.jvm.internal.Intrinsics;

/* Shared implementation of several callbacks; the type selects what the target object is. */
public class DetailCallbackAdapter implements DismissCallback, OnItemSelectedListener, ZoomCallback, ContentBuilderCallback, TextEditCallback, CaptureListener, LockHandler, SessionBuilder, SessionCallback, SuccessCallback {

    /**
     * Fixed at construction: the constructors set 17, 15, 12 or 16, while onFailure and onSuccess
     * test only for 20 and treat every other value alike.
     */
    public final int type;

    /**
     * The sole object every callback works on; it is public and mutable, so it can be replaced
     * after construction.
     */
    public Object target;

    /**
     * Leaves target null, so it must be assigned before any callback runs or the first cast
     * dereference throws.
     */
    public DetailCallbackAdapter() {
        this.type = 17;
    }

    public DetailCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private void ignoreError(Throwable th) {
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Expects target to be the ContentInfo.Builder made by the (ClipData, int) constructor;
     * setContentUri, setExtras and setFlags change that same builder and so must run before this
     * call to be included.
     */
    @Override
    public BuilderResult buildSession() {
        return new BuilderResult(new TaggedHolder(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void onFailure(Throwable th) {
        // Only type 20 does work, closing its ResourceHolder; anything close throws, checked or
        // not, leaves through rethrow unchanged.
        try {
            switch (this.type) {
                case 20:
                    ((ResourceHolder) this.target).close();
                    return;
                default:
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * With no imageLoader attached, the view cannot be dismissed.
     */
    @Override
    public boolean canDismiss() {
        DismissCallback dismissCallback = ((DetailItemFragment) this.target).imageLoader;
        if (dismissCallback != null) {
            return dismissCallback.canDismiss();
        }
        return false;
    }

    /**
     * A drag starts only if imageLoader exists and agrees; for images the scale must also not
     * exceed the minimum, e.g. min 1.0 with scale 2.5 gives false and 1.0 gives true; an unset
     * scale view throws UninitializedPropertyAccessException.
     */
    @Override
    public boolean shouldStartDrag() {
        DetailItemFragment detailItemFragment = (DetailItemFragment) this.target;
        DismissCallback dismissCallback = detailItemFragment.imageLoader;
        boolean dragAllowed;
        if (dismissCallback != null && dismissCallback.shouldStartDrag()) {
            dragAllowed = true;
        } else {
            dragAllowed = false;
        }
        if (dragAllowed && detailItemFragment.mediaItem instanceof ImageItem) {
            SubsamplingScaleImageView subsamplingScaleImageView = detailItemFragment.scaleImageView;
            if (subsamplingScaleImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                throw null;
            }
            // A zoomed-in image keeps its gestures instead of starting a drag.
            dragAllowed = !(subsamplingScaleImageView.scale > subsamplingScaleImageView.getMinScale());
        }
        return dragAllowed;
    }

    /**
     * Returns target as the RequestBuilder with no check, so only instances built around one may
     * call this.
     */
    @Override
    public RequestBuilder getBuilder() {
        return (RequestBuilder) this.target;
    }

    /**
     * Side effect for images: zoom and quick-scale are switched off while the drag runs, and only
     * onDismissAnimated switches them back on; with no imageLoader the offset is 0.
     */
    @Override
    public float getDragOffset() {
        DetailItemFragment detailItemFragment = (DetailItemFragment) this.target;
        if (detailItemFragment.mediaItem instanceof ImageItem) {
            SubsamplingScaleImageView subsamplingScaleImageView = detailItemFragment.scaleImageView;
            if (subsamplingScaleImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                throw null;
            }
            subsamplingScaleImageView.setZoomEnabled(false);
            SubsamplingScaleImageView subsamplingScaleImageView2 = detailItemFragment.scaleImageView;
            if (subsamplingScaleImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                throw null;
            }
            subsamplingScaleImageView2.setQuickScaleEnabled(false);
        }
        DismissCallback dismissCallback = detailItemFragment.imageLoader;
        return dismissCallback != null ? dismissCallback.getDragOffset() : 0.0f;
    }

    @Override
    public boolean isDismissable() {
        DismissCallback dismissCallback = ((DetailItemFragment) this.target).imageLoader;
        if (dismissCallback != null) {
            return dismissCallback.isDismissable();
        }
        return false;
    }

    /**
     * Reads the camera's max digital zoom and floors it at 1.0: a missing value gives 1.0, 0.5
     * gives 1.0 and 4.0 stays 4.0, so the range from getMinZoom is never inverted.
     */
    @Override
    public float getMaxDigitalZoom() {
        Float maxZoom = (Float) ((CameraProperties) this.target).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom != null) {
            return maxZoom.floatValue() < 1.0f ? 1.0f : maxZoom.floatValue();
        }
        return 1.0f;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    /**
     * Each lock must be matched by an unlock on the same thread; being reentrant, nested calls
     * need as many unlocks.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.target).lock();
    }

    /**
     * Only clears the view's gestureActive flag; nothing here sets it back.
     */
    @Override
    public void disableGesture() {
        ((SubsamplingScaleImageView) this.target).gestureActive = false;
    }

    /**
     * Forwards first, then clears playbackStarted and undoes what onRelease did for the item's
     * type.
     */
    @Override
    public void onCancel() {
        DetailItemFragment detailItemFragment = (DetailItemFragment) this.target;
        DismissCallback dismissCallback = detailItemFragment.imageLoader;
        if (dismissCallback != null) {
            dismissCallback.onCancel();
        }
        detailItemFragment.playbackStarted = false;
        MediaItem mediaItem = detailItemFragment.mediaItem;
        // An image the fragment had not marked wasVisible goes back to the zoomable view, with the
        // static image view hidden.
        if ((mediaItem instanceof ImageItem) && !detailItemFragment.wasVisible) {
            View view = detailItemFragment.scaleImageView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            View view2 = detailItemFragment.imageView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                throw null;
            }
        }
        // dismissing is set only when onRelease stopped a playing video, so playback resumes here
        // only for a video that was playing before the drag.
        if ((mediaItem instanceof VideoItem) && detailItemFragment.dismissing) {
            detailItemFragment.dismissing = false;
            GalleryVideoView galleryVideoView = detailItemFragment.videoView;
            if (galleryVideoView != null) {
                galleryVideoView.startPlayback();
            }
            detailItemFragment.setVideoVisible(true);
            View view3 = detailItemFragment.imageView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                throw null;
            }
            view3.setVisibility(View.GONE);
            TaggedHolder taggedHolder = detailItemFragment.viewer;
            if (taggedHolder != null) {
                taggedHolder.onMediaShown();
            }
            View view4 = detailItemFragment.imageView;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                throw null;
            }
        }
    }

    @Override
    public void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
    }

    /**
     * Only forwards; zoom is restored in onDismissAnimated, not here.
     */
    @Override
    public void onDismiss() {
        DetailItemFragment detailItemFragment = (DetailItemFragment) this.target;
        DismissCallback dismissCallback = detailItemFragment.imageLoader;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    /**
     * Re-enables the zoom and quick-scale that getDragOffset turned off, so a cancelled or
     * finished drag leaves the image zoomable again.
     */
    @Override
    public void onDismissAnimated() {
        DetailItemFragment detailItemFragment = (DetailItemFragment) this.target;
        DismissCallback dismissCallback = detailItemFragment.imageLoader;
        if (dismissCallback != null) {
            dismissCallback.onDismissAnimated();
        }
        if (detailItemFragment.mediaItem instanceof ImageItem) {
            SubsamplingScaleImageView subsamplingScaleImageView = detailItemFragment.scaleImageView;
            if (subsamplingScaleImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                throw null;
            }
            subsamplingScaleImageView.setZoomEnabled(true);
            SubsamplingScaleImageView subsamplingScaleImageView2 = detailItemFragment.scaleImageView;
            if (subsamplingScaleImageView2 != null) {
                subsamplingScaleImageView2.setQuickScaleEnabled(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                throw null;
            }
        }
    }

    @Override
    public void onDrag(float offset) {
        DismissCallback dismissCallback = ((DetailItemFragment) this.target).imageLoader;
        if (dismissCallback != null) {
            dismissCallback.onDrag(offset);
        }
    }

    /**
     * Shows the static image view in place of the live one during the dismiss and sets
     * playbackStarted, which DetailRunnable reads to defer starting video.
     */
    @Override
    public void onRelease(float offset) {
        DetailItemFragment detailItemFragment = (DetailItemFragment) this.target;
        DismissCallback dismissCallback = detailItemFragment.imageLoader;
        if (dismissCallback != null) {
            dismissCallback.onRelease(offset);
        }
        detailItemFragment.playbackStarted = true;
        ImageView imageView = detailItemFragment.imageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        MediaItem mediaItem = detailItemFragment.mediaItem;
        if (mediaItem instanceof ImageItem) {
            View view = detailItemFragment.scaleImageView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                throw null;
            }
            view.setVisibility(View.GONE);
            return;
        }
        // The video view is hidden; if it was playing, playback stops and dismissing is set so
        // that onCancel can restart it.
        if (mediaItem instanceof VideoItem) {
            View view2 = detailItemFragment.videoView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            GalleryVideoView galleryVideoView = detailItemFragment.videoView;
            if (galleryVideoView != null && galleryVideoView.player.isPlaying()) {
                GalleryVideoView galleryVideoView2 = detailItemFragment.videoView;
                if (galleryVideoView2 != null) {
                    galleryVideoView2.stopPlayback();
                }
                detailItemFragment.dismissing = true;
                TaggedHolder taggedHolder = detailItemFragment.viewer;
                if (taggedHolder == null) {
                    return;
                }
                // The viewer's own target is cast to BaseDetailFragment, which hides its detail
                // view and gives up audio focus while the video is stopped.
                BaseDetailFragment baseDetailFragment = (BaseDetailFragment) taggedHolder.target;
                baseDetailFragment.onDetailHide();
                AudioManager audioManager = baseDetailFragment.audioManager;
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(null);
                }
            }
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * These setters change the builder shared with buildSession and return nothing.
     */
    @Override
    public void setContentUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Takes the context from the PackageInfoProvider held as the DelegatingAdapter's source and
     * builds a new object from it on each call.
     */
    @Override
    public Object createUpdateManager() {
        Context context = ((PackageInfoProvider) ((DelegatingAdapter) this.target).source).context;
        return new com.google.android.play.core.appupdate.k_2(context);
    }

    /**
     * Throws IllegalMonitorStateException if the current thread does not hold the lock.
     */
    @Override
    public void unlock() {
        ((ReentrantLock) this.target).unlock();
    }

    @Override
    public void onEvent(ObjectAdapter objectAdapter) {
    }

    @Override
    public void onSuccess(Object obj) {
        // Type 20 drops the result; every other type runs its RunnableTask; in both cases a
        // non-null value that is not a Void throws ClassCastException.
        switch (this.type) {
            case 20:
                {
                    Void result = (Void) obj;
                    return;
                }
            default:
                {
                    Void result = (Void) obj;
                    ((RunnableTask) this.target).run();
                    return;
                }
        }
    }

    /**
     * Reports every selection as not handled.
     */
    @Override
    public boolean onNavigationItemSelected(NavItem navItem, MenuItem menuItem) {
        ((NavigationView) this.target).getClass();
        return false;
    }

    @Override
    public void onTabReselected(NavItem navItem) {
    }

    /**
     * Type 15: target holds whatever the quirk source returns for the on-closed-not-called quirk.
     */
    public DetailCallbackAdapter(QuirkSource quirkSource) {
        this.type = 15;
        this.target = (CaptureSessionOnClosedNotCalledQuirk) quirkSource.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    /**
     * Type 12: wraps the session in one of two forms according to the running API level.
     */
    public DetailCallbackAdapter(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.type = 12;
        // On API 28 and above the wrapper gets a null second argument; below that, the handler is
        // wrapped in an executor and given to GiftStore.
        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new CaptureSessionCompat(cameraCaptureSession, null);
        } else {
            this.target = new GiftStore(cameraCaptureSession, new HandlerExecutor(handler));
        }
    }

    /**
     * Type 16: creates the ContentInfo.Builder that the content setters and buildSession then use.
     */
    public DetailCallbackAdapter(ClipData clipData, int source) {
        this.type = 16;
        this.target = ContentInfoHelper.newBuilder(clipData, source);
    }
}
