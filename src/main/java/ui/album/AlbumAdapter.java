/*
 * Backs a RecyclerView in one of two modes fixed by the constructor used. Album rows show a cover
 * thumbnail, a title and a count; media tiles show a thumbnail and a duration label for videos.
 * onCreateViewHolder and onBindViewHolder switch on the same mode, so each row is bound by the
 * branch that created its holder. Thumbnails load through Glide. The click listener goes to album
 * holders, while media tiles act as their own click listener.
 */
package ui.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.ImageTextHolder;
import app.util.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;

import ui.holder.AlbumHolder;
import ui.listener.OnItemClickListener;

/**
 * Mode 0 lists albums, mode 1 lists the selected media items.
 */
public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Set once per constructor: 0 by the inflater-and-listener form, 1 by the form taking a
     * selected list.
     */
    public final int mode;
    /**
     * In mode 0 the adapter creates its own list, starting empty. In mode 1 it keeps the caller's
     * list object, so that list's later contents are what gets counted and bound.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final OnItemClickListener listener;

    public AlbumAdapter(LayoutInflater inflater, OnItemClickListener listener) {
        super();
        mode = 0;
        Intrinsics.checkNotNullParameter(listener, "onItemClickListener");
        items = new ArrayList<>();
        this.inflater = inflater;
        this.listener = listener;
    }

    public AlbumItem getItem(int position) {
        // Returns null for an empty list or an out-of-range position, for example 3 in a
        // three-item list; the cast expects album items, as in mode 0.
        return items.isEmpty() || position < 0 || position >= items.size() ? null : (AlbumItem) items.get(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");
                // Holders of any other type are left untouched rather than failing a cast.
                if (holder instanceof AlbumHolder) {
                    final AlbumItem item = getItem(position);
                    if (item != null) {
                        AlbumHolder h = (AlbumHolder) holder;
                        // Tag and listeners are reset on each bind because a recycled row may now
                        // stand at a different position.
                        h.itemView.setTag(Integer.valueOf(position));
                        h.itemView.setOnClickListener(h.clickListener);
                        h.itemView.setOnLongClickListener(h.longClickListener);
                        final MediaItem mediaItem = item.coverItem;
                        final ImageView thumbnail = h.thumbnail;
                        Drawable drawable = thumbnail.getContext().getDrawable(2131231416);
                        // The drawable resource loaded above is shown if the cover load fails.
                        RequestBuilder options = Glide.with(thumbnail).as(Drawable.class).error(drawable);
                        Intrinsics.checkNotNullExpressionValue(options, "error(...)");
                        final RequestBuilder requestBuilder = (RequestBuilder) options;
                        final TextView albumTitle = h.title;
                        final Context context = albumTitle.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        albumTitle.setText(item.getDisplayName(context));
                        h.countText.setText(String.valueOf(item.getMediaCount()));
                        // With no cover item no request is made, so the thumbnail keeps whatever
                        // it already shows.
                        if (null != mediaItem) {
                            RequestBuilder request = requestBuilder.load(mediaItem.getUri());
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.transform(new CenterCrop())).dontAnimate())
                                    .signature(mediaItem.getSignature())).into(thumbnail);
                        }
                    }
                }
                return;
            default: {
                ImageTextHolder imageHolder = (ImageTextHolder) holder;
                Intrinsics.checkNotNullParameter(imageHolder, "holder");
                imageHolder.itemView.setTag(Integer.valueOf(position));
                // Mode 1 indexes the list directly with no range check, unlike getItem.
                MediaItem mediaItem = (MediaItem) items.get(position);
                Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
                imageHolder.itemView.setOnClickListener(imageHolder);
                boolean isVideo = mediaItem instanceof VideoItem;
                TextView durationText = imageHolder.titleView;
                ImageView thumbnail = imageHolder.imageView;
                // Visibility is set in both branches because a recycled tile may have shown a
                // video before.
                if (isVideo) {
                    durationText.setVisibility(View.VISIBLE);
                    DateFormatter formatter = DateFormatter.instance;
                    durationText.setText(DateFormatter.formatDuration(((VideoItem) mediaItem).duration));
                    ((RequestBuilder) Glide.with(thumbnail).load(mediaItem.getUri()).dontAnimate()).into(thumbnail);
                } else {
                    durationText.setVisibility(View.GONE);
                    Glide.with(thumbnail).load(mediaItem.getUri()).into(thumbnail);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                final View itemView = inflater.inflate(2131493034, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new AlbumHolder(itemView, listener);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // The media tile holder receives this adapter along with the inflated view.
                View itemView = inflater.inflate(2131492935, parent, false);
                Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
                return new ImageTextHolder(this, itemView);
            }
        }
    }

    public AlbumAdapter(LayoutInflater inflater, ArrayList selectedList, OnItemClickListener listener) {
        super();
        mode = 1;
        Intrinsics.checkNotNullParameter(selectedList, "selectedList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.inflater = inflater;
        items = selectedList;
        this.listener = listener;
    }
}
