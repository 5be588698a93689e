/*
 * Adapts a list of media items to grid rows by choosing a row type for each item and a layout and
 * holder class for each type. The constructor picks the mode. The SelectFragmentLambda overload
 * sets mode 0 and the FragmentLifecycleLambda overload sets mode 1, and both keep the inflater,
 * the media listener and the select listener for building holders. Plain media items and ad items
 * get their own types here, and any other item, type or binding step goes to the base adapter.
 */
package app.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.j_2;

import adapter.BaseMediaAdapter;
import app.album.FragmentLifecycleLambda;
import app.album.SelectFragmentLambda;
import app.detail.DetailCallbackAdapter;
import gallery.DiffListener;
import photos.id.ui.ClickHandler;
import app.media.AbstractMediaItem;
import app.media.AdItem;
import app.media.PlainMediaItem;
import app.gallery.holder.ClickableMediaHolder;
import app.gallery.holder.MediaItemHolder;
import app.gallery.holder.SelectableMediaHolder;
import app.gallery.holder.SelectableVideoHolder;
import runtime.LambdaBase;
import gallery.viewholder.VideoViewHolder;

public final class MediaAdapter extends BaseMediaAdapter {

    public final DetailCallbackAdapter selectListener;
    /**
     * Typed as LambdaBase so that the fragment lambda from either constructor fits.
     */
    public final LambdaBase extraListener;
    public final j_2 mediaListener;
    public final LayoutInflater inflater2;
    // 0 when built with a SelectFragmentLambda, 1 when built with a FragmentLifecycleLambda
    public final int mode;

    public MediaAdapter(LayoutInflater inflater, DiffListener differListener, j_2 mediaListener, DetailCallbackAdapter selectListener, FragmentLifecycleLambda extraListener) {
        super(inflater, differListener, mediaListener);
        this.mode = 1;
        this.inflater2 = inflater;
        this.mediaListener = mediaListener;
        this.selectListener = selectListener;
        this.extraListener = extraListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Both modes map items the same way: PlainMediaItem becomes type 9, AdItem becomes 19, and
        // anything else keeps the base adapter's type, so the two branches must be changed
        // together.
        switch (this.mode) {
            case 0:
                AbstractMediaItem item = getItem(position);
                if (item instanceof PlainMediaItem) {
                    return 9;
                }
                if (item instanceof AdItem) {
                    return 19;
                }
                return super.getItemViewType(position);
            default:
                AbstractMediaItem item2 = getItem(position);
                if (item2 instanceof PlainMediaItem) {
                    return 9;
                }
                if (item2 instanceof AdItem) {
                    return 19;
                }
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is left to the base adapter in both modes; the mode 0 branch reads the item at
        // the position before delegating.
        switch (this.mode) {
            case 0:
                getItem(position);
                super.onBindViewHolder(holder, position);
                return;
            default:
                super.onBindViewHolder(holder, position);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 5 and 6 are built with both listeners, type 9 only with the select listener and
        // type 19 as a bare placeholder; any other type falls back to the base adapter.
        switch (this.mode) {
            case 0:
                j_2 mediaListener = this.mediaListener;
                DetailCallbackAdapter detailCallbackAdapter = this.selectListener;
                LayoutInflater layoutInflater = this.inflater2;
                if (viewType == 5) {
                    View inflate = layoutInflater.inflate(2131493042, parent, false);
                    return new MediaItemHolder(inflate, mediaListener, detailCallbackAdapter);
                }
                if (viewType != 6) {
                    if (viewType == 9) {
                        View inflate2 = layoutInflater.inflate(2131493040, parent, false);
                        return new ClickableMediaHolder(inflate2, detailCallbackAdapter);
                    }
                    // Type 10 is handled only in mode 0; mode 1 hands it to the base adapter.
                    if (viewType == 10) {
                        View inflate3 = layoutInflater.inflate(2131493043, parent, false);
                        return new ClickableMediaHolder(inflate3, mediaListener, detailCallbackAdapter);
                    }
                    if (viewType != 19) {
                        return super.onCreateViewHolder(parent, viewType);
                    }
                    View inflate4 = layoutInflater.inflate(2131493033, parent, false);
                    PlaceholderHolder placeholderHolder = new PlaceholderHolder(inflate4);
                    // The whole placeholder row is clickable; the handler gets this adapter and
                    // the code 20, while the mode 1 branch passes 21 instead.
                    inflate4.setOnClickListener(new ClickHandler(20, this));
                    return placeholderHolder;
                }
                // In mode 0, type 6 gets a VideoViewHolder on the same layout that mode 1 uses for
                // its SelectableMediaHolder.
                View inflate5 = layoutInflater.inflate(2131493041, parent, false);
                return new VideoViewHolder(inflate5, mediaListener, detailCallbackAdapter);
            default:
                j_2 mediaListener2 = this.mediaListener;
                DetailCallbackAdapter detailCallbackAdapter2 = this.selectListener;
                LayoutInflater layoutInflater2 = this.inflater2;
                // In mode 1 the type 5 and type 6 holders are the selectable variants, built with
                // the same two listeners as in mode 0.
                if (viewType == 5) {
                    View inflate6 = layoutInflater2.inflate(2131493044, parent, false);
                    return new SelectableVideoHolder(inflate6, mediaListener2, detailCallbackAdapter2);
                }
                if (viewType != 6) {
                    if (viewType == 9) {
                        View inflate7 = layoutInflater2.inflate(2131493040, parent, false);
                        return new ClickableMediaHolder(inflate7, detailCallbackAdapter2);
                    }
                    if (viewType != 19) {
                        return super.onCreateViewHolder(parent, viewType);
                    }
                    View inflate8 = layoutInflater2.inflate(2131493033, parent, false);
                    PlaceholderHolder placeholderHolder2 = new PlaceholderHolder(inflate8);
                    // Same placeholder layout as in mode 0, but the click handler gets the code
                    // 21.
                    inflate8.setOnClickListener(new ClickHandler(21, this));
                    return placeholderHolder2;
                }
                View inflate9 = layoutInflater2.inflate(2131493041, parent, false);
                return new SelectableMediaHolder(inflate9, mediaListener2, detailCallbackAdapter2);
        }
    }

    /**
     * Matches the other constructor except that it sets mode 0 and stores a SelectFragmentLambda
     * as the extra listener.
     */
    public MediaAdapter(LayoutInflater inflater, DiffListener differListener, j_2 mediaListener, DetailCallbackAdapter selectListener, SelectFragmentLambda extraListener) {
        super(inflater, differListener, mediaListener);
        this.mode = 0;
        this.inflater2 = inflater;
        this.mediaListener = mediaListener;
        this.selectListener = selectListener;
        this.extraListener = extraListener;
    }
}
