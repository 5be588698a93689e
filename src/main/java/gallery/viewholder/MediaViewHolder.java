/*
 * Base RecyclerView holder for a media grid cell. The constructor looks up the thumbnail, overlay,
 * badge, indicator and action views, wires the click and long-click handlers, and loads the fixed
 * icons once. bind then tags the cell, loads the thumbnail through the Glide RequestManager
 * supplied by the listener, and finishes with updateSelection and updateFavoriteVisibility, which
 * subclasses may override. Whenever span count, placeholder, select mode or top-bar state is
 * needed, the host is read from the listener's Y field and cast to BaseGalleryFragment.
 */
package gallery.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager2.widget.j_2;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import gallery.BaseGalleryFragment;

public abstract class MediaViewHolder extends RecyclerView.ViewHolder {

    /**
     * The click listeners share this object: its h supplies the RequestManager, k reports whether
     * an adapter position is selected, and X and Y select the host.
     */
    public final j_2 mediaHoldListener;
    public final AppCompatImageView actionButton;
    public final ImageView checkBox;
    public final ThumbnailLoadListener loadListener;
    public final RequestManager requestManager;
    public boolean selectionMode;
    public final View selectionOverlay;
    public final ImageView selectIndicator;
    public final ImageView thumbnail;

    public MediaViewHolder(final View view, j_2 mediaHoldListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaHoldListener = mediaHoldListener;
        // Every lookup is null-checked, so the layout must contain all five ids or construction
        // throws.
        View findViewById = view.findViewById(2131297042);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131297552);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.selectionOverlay = findViewById2;
        View findViewById3 = view.findViewById(2131297033);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.checkBox = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(2131296554);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.selectIndicator = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(2131296580);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.actionButton = (AppCompatImageView) findViewById5;
        this.requestManager = mediaHoldListener.h();
        // One click listener serves both the action button and the thumbnail, and only the
        // thumbnail gets the long-click listener.
        View.OnClickListener onClickListener = new MediaClickListener(this);
        MediaLongClickListener mediaLongClickListener = new MediaLongClickListener(this);
        this.loadListener = new ThumbnailLoadListener(this);
        View actionView = this.actionButton;
        actionView.setOnClickListener(onClickListener);
        View thumbnailView = this.thumbnail;
        thumbnailView.setOnClickListener(onClickListener);
        thumbnailView.setOnLongClickListener(mediaLongClickListener);
        // These icons do not depend on the item, so they are loaded once here and not on every
        // bind.
        this.requestManager.load(2131231142).into(this.checkBox);
        this.requestManager.load(2131231468).into(this.actionButton);
        this.selectIndicator.setImageResource(2131231023);
    }

    public void bind(MediaItem mediaItem) {
        // The item id becomes the view tag and also the thumbnail's transition name, which is the
        // key Android uses to pair views in shared-element transitions.
        this.itemView.setTag(Integer.valueOf(mediaItem.id));
        ImageView imageView = this.checkBox;
        // The checkBox image shows only for favorites that are neither recycled nor private.
        // Visibility is compared before it is set (0 is VISIBLE), so an unchanged cell skips the
        // call.
        if (!mediaItem.favorite || mediaItem.recycled || mediaItem.isPrivate) {
            if (imageView.getVisibility() == 0) {
                imageView.setVisibility(View.GONE);
            }
        } else if (imageView.getVisibility() != 0) {
            imageView.setVisibility(View.VISIBLE);
        }
        j_2 listener = this.mediaHoldListener;
        // X == 8: the host is the gallery fragment itself, otherwise the grid fragment
        int spanCount;
        // Both branches read the span count from the host's GridLayoutManager. If no manager is
        // set yet the count is 0, which sends the load down the cropped branch.
        switch (listener.X) {
            case 8:
                GridLayoutManager gridLayoutManager = ((BaseGalleryFragment) listener.Y).layoutManager;
                if (gridLayoutManager != null) {
                    spanCount = gridLayoutManager.getSpanCount();
                    break;
                }
                spanCount = 0;
                break;
            default:
                GridLayoutManager gridLayoutManager2 = ((BaseGalleryFragment) listener.Y).layoutManager;
                if (gridLayoutManager2 != null) {
                    spanCount = gridLayoutManager2.getSpanCount();
                    break;
                }
                spanCount = 0;
                break;
        }
        this.thumbnail.setTransitionName(String.valueOf(mediaItem.id));
        Drawable placeholder;
        switch (listener.X) {
            case 8:
                placeholder = ((BaseGalleryFragment) listener.Y).placeholder;
                break;
            default:
                placeholder = ((BaseGalleryFragment) listener.Y).placeholder;
                break;
        }
        Priority priority = Priority.IMMEDIATE;
        RequestManager requestManager = this.requestManager;
        // In a two-column grid the whole image is shown with FIT_CENTER and decoded at a fixed
        // size. Any other span count, including 0, crops the image to fill the cell.
        if (spanCount == 2) {
            this.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestBuilder<Drawable> request = requestManager.load(mediaItem.getUri()).dontAnimate();
            // On a 1080 x 2400 display the override is 540 x 1200. The same size results in either
            // orientation, because the shorter and longer sides are picked explicitly.
            int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            // half of the shorter screen side by half of the longer one
            int width = (widthPixels <= heightPixels ? widthPixels : heightPixels) / 2;
            int heightPixels2 = Resources.getSystem().getDisplayMetrics().heightPixels;
            int widthPixels2 = Resources.getSystem().getDisplayMetrics().widthPixels;
            int height = (widthPixels2 >= heightPixels2 ? widthPixels2 : heightPixels2) / 2;
            // The placeholder appears only when the load fails, through error(), and dontAnimate
            // skips Glide's transition animation.
            request.override(width, height).listener(this.loadListener)
                    .error(placeholder).priority(priority).into(this.thumbnail);
        } else {
            this.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            requestManager.load(mediaItem.getUri()).dontAnimate().error(placeholder).priority(priority).listener(this.loadListener).into(this.thumbnail);
        }
        // A recycled holder keeps the visual state of its previous item, so selection and
        // action-button state are refreshed after every bind.
        updateSelection(mediaItem);
        updateFavoriteVisibility();
    }

    /**
     * With the BaseGalleryFragment host (X == 8), selection visuals follow isSelectModeEnabled.
     * For any other X they are always treated as enabled.
     */
    public void updateSelection(MediaItem mediaItem) {
        j_2 listener = this.mediaHoldListener;
        boolean selectionEnabled;
        switch (listener.X) {
            case 8:
                selectionEnabled = ((BaseGalleryFragment) listener.Y).isSelectModeEnabled();
                break;
            default:
                selectionEnabled = true;
                break;
        }
        View overlay = this.selectionOverlay;
        ImageView indicator = this.selectIndicator;
        if (selectionEnabled) {
            // The indicator is made visible only when select mode is not 1. This branch never
            // hides it, so an indicator that is already visible stays visible even in mode 1.
            if (indicator.getVisibility() != 0) {
                int selectMode;
                switch (listener.X) {
                    case 8:
                        selectMode = ((BaseGalleryFragment) listener.Y).getSelectMode();
                        break;
                    default:
                        selectMode = ((BaseGalleryFragment) listener.Y).getSelectMode();
                        break;
                }
                if (selectMode != 1) {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
            // k decides the selected state for this absolute position. A selected cell gets a
            // selected indicator and a visible overlay, and any other cell gets both cleared.
            if (listener.k(getAbsoluteAdapterPosition())) {
                if (!indicator.isSelected()) {
                    indicator.setSelected(true);
                }
                if (overlay.getVisibility() != 0) {
                    overlay.setVisibility(View.VISIBLE);
                }
            } else {
                if (indicator.isSelected()) {
                    indicator.setSelected(false);
                }
                if (overlay.getVisibility() == 0) {
                    overlay.setVisibility(View.GONE);
                }
            }
        } else {
            // With selection disabled, both the indicator and the overlay are hidden whatever the
            // item is.
            if (indicator.getVisibility() == 0) {
                indicator.setVisibility(View.GONE);
            }
            if (overlay.getVisibility() == 0) {
                overlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the action button when the host reports showsTopBar, or always for hosts other than X
     * == 8, and hides it otherwise.
     */
    public void updateFavoriteVisibility() {
        j_2 listener = this.mediaHoldListener;
        boolean visible;
        switch (listener.X) {
            case 8:
                visible = ((BaseGalleryFragment) listener.Y).showsTopBar();
                break;
            default:
                visible = true;
                break;
        }
        View actionView = this.actionButton;
        if (visible) {
            if (actionView.getVisibility() != 0) {
                actionView.setVisibility(View.VISIBLE);
            }
        } else if (actionView.getVisibility() == 0) {
            actionView.setVisibility(View.GONE);
        }
    }
}
