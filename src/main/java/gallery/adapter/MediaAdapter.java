/*
 * Adapts a list of media items for a RecyclerView grid. For each item it picks a view type,
 * creates a holder for that type, and binds media items to MediaViewHolder instances. Items come
 * in through submitItems. On API 29 they are copied into itemList and the whole set is refreshed.
 * On other API levels they pass to an AsyncListDiffer, which computes changes off the main thread
 * and reports them through AdapterListUpdateCallback. getCurrentItems reads whichever store the
 * running API level uses, and every positional lookup goes through it. onCreateViewHolder tries
 * holders cached in viewPoolCache before creating new ones.
 */
package gallery.adapter;

import app.cutout.recycler.ViewPoolBucket;
import app.cutout.recycler.ViewPrefetcher;

import app.editor.adapters.ItemDiffCallback;

import app.media.AbstractMediaItem;
import app.media.SortedMediaItem;

import kotlin.jvm.internal.Intrinsics;

import gallery.DiffListener;

import gallery.viewholder.ImageViewHolder;
import gallery.viewholder.InfoViewHolder;
import gallery.viewholder.MediaViewHolder;
import gallery.viewholder.VideoViewHolder;


import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.j_2;

import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.data.bean.GroupItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean autoCommit;
    /**
     * Receives the old and new lists after each change. It is registered on the differ except on
     * API 29, where submitItems calls it directly.
     */
    public final DiffListener differListener;
    public final AsyncListDiffer differ;
    public final j_2 holderListener;
    public int itemLimit;
    public final LayoutInflater inflater;
    /**
     * Filled by submitItems only on API 29; on other levels getCurrentItems ignores it.
     */
    public final ArrayList itemList;
    public final ArrayList footerList;
    public final RequestManager requestManager;
    /**
     * Set on attach and cleared to null on detach, so it is null before attachment and after
     * detachment.
     */
    public RecyclerView recyclerView;
    /**
     * When non-null, onCreateViewHolder takes holders from its per-view-type buckets before
     * creating new ones.
     */
    public ViewPrefetcher viewPoolCache;
    /** The size the grid's thumbnails are shown at. */
    public int thumbnailSize;

    /**
     * Callers must pass a non-null layoutInflater. Only the two listeners are checked here, and
     * createHolder uses the inflater for view types 4 to 8.
     */
    public MediaAdapter(LayoutInflater layoutInflater, DiffListener diffListener, j_2 holderListener) {
        Intrinsics.checkNotNullParameter(diffListener, "differListener");
        Intrinsics.checkNotNullParameter(holderListener, "holderListener");
        this.inflater = layoutInflater;
        this.differListener = diffListener;
        this.holderListener = holderListener;
        this.itemList = new ArrayList();
        this.footerList = new ArrayList();
        this.autoCommit = true;
        ItemDiffCallback callback = new ItemDiffCallback(2);
        // Diff results are applied to this adapter as item range insert, remove, move and change
        // notifications.
        AdapterListUpdateCallback listUpdateCallback = new AdapterListUpdateCallback(this);
        // The builder's shared pool is created once, so adapters built concurrently reuse one
        // two-thread executor.
        AsyncDifferConfig diffConfig = new AsyncDifferConfig.Builder(callback).build();
        AsyncListDiffer listDiffer = new AsyncListDiffer(listUpdateCallback, diffConfig);
        this.differ = listDiffer;
        // On API 29 submitItems never hands the differ a list and invokes differListener itself,
        // so the listener is attached only on other levels.
        if (Build.VERSION.SDK_INT != 29) {
            listDiffer.addListListener(diffListener);
        }
        this.requestManager = holderListener.h();
    }

    /**
     * View types 4 to 8 each inflate their own layout: 4 gives an InfoViewHolder, 5 and 8 give
     * video holders, and 6 and 7 give image holders. Any other type goes through
     * RecyclerView.Adapter.createViewHolder, which calls onCreateViewHolder.
     */
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case 4:
                // The parent is passed only for layout params; attachToRoot is false because
                // RecyclerView attaches the view itself.
                view = this.inflater.inflate(2131493039, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                holder = new InfoViewHolder(view);
                break;
            case 5:
                view = this.inflater.inflate(2131493037, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                holder = createVideoHolder(view);
                break;
            case 6:
                view = this.inflater.inflate(2131493035, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                holder = createImageHolder(view);
                break;
            case 7:
                view = this.inflater.inflate(2131493036, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                holder = createImageHolder(view);
                break;
            case 8:
                view = this.inflater.inflate(2131493038, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                holder = createVideoHolder(view);
                break;
            default:
                holder = createViewHolder(parent, viewType);
                break;
        }
        Intrinsics.checkNotNull(holder);
        return holder;
    }

    /**
     * Searches linearly by id, not by reference, so a different object with the same id matches.
     * Non-MediaItem entries are skipped, and -1 means not found. Example: for current items
     * [header, media id 7, media id 9] and a mediaItem with id 9, it returns 2.
     */
    public final int indexOfMediaItem(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        int size = getCurrentItems().size();
        for (int i = 0; i < size; i++) {
            AbstractMediaItem item = (AbstractMediaItem) getCurrentItems().get(i);
            if (item instanceof MediaItem && mediaItem.id == ((MediaItem) item).id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns itemList itself on API 29. Otherwise it returns the differ's current list, which is
     * read-only and replaced wholesale each time a diff is applied.
     */
    public final List getCurrentItems() {
        if (Build.VERSION.SDK_INT == 29) {
            return this.itemList;
        }
        List currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        return currentList;
    }

    public final ImageViewHolder createImageHolder(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        j_2 listener = this.holderListener;
        Intrinsics.checkNotNullParameter(listener, "mediaHoldListener");
        return new ImageViewHolder(itemView, listener);
    }

    /**
     * Returns null instead of throwing for a position outside 0 to size-1, such as -1 or size.
     * getItemId and getItemViewType let that null fall through to their default branches.
     */
    public final AbstractMediaItem getItem(int position) {
        if (position < 0 || position >= getCurrentItems().size()) {
            return null;
        }
        return (AbstractMediaItem) getCurrentItems().get(position);
    }

    public final VideoViewHolder createVideoHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new VideoViewHolder(view, this.holderListener);
    }

    /**
     * Only a MediaItem shown in a MediaViewHolder gets bound. A null item from an out-of-range
     * position leaves the holder unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AbstractMediaItem item = getItem(position);
        if (item != null) {
            if ((holder instanceof MediaViewHolder) && (item instanceof MediaItem)) {
                ((MediaViewHolder) holder).bind((MediaItem) item);
            } else if ((holder instanceof InfoViewHolder) && (item instanceof SortedMediaItem)) {
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                ArrayList footerList = this.footerList;
                if (!footerList.isEmpty() && footerList.get(0) != null) {
                    throw new ClassCastException();
                }
            }
        }
    }

    /**
     * Marks every current position as changed so each is rebound in place, with no structural
     * change. With zero items the range is empty.
     */
    public final void refreshAll() {
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public final int getItemCount() {
        return getCurrentItems().size();
    }

    /**
     * Uses the media id for media items and groupId for groups. Anything else, including null,
     * falls back to the default RecyclerView.NO_ID.
     */
    @Override
    public final long getItemId(int position) {
        AbstractMediaItem item = getItem(position);
        return item instanceof MediaItem ? ((MediaItem) item).id : item instanceof GroupItem ? ((GroupItem) item).groupId : super.getItemId(position);
    }

    /**
     * Images map to 7 or 6 and videos to 8 or 5, depending on holderListener.t(), and
     * SortedMediaItem maps to 4. These are the numbers createHolder switches on, so the two must
     * change together. Other items and null get the default type 0, which createHolder hands to
     * createViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        AbstractMediaItem item = getItem(position);
        if (item instanceof ImageItem) {
            return this.holderListener.t() ? 7 : 6;
        }
        if (item instanceof VideoItem) {
            return this.holderListener.t() ? 8 : 5;
        }
        if (item instanceof SortedMediaItem) {
            return 4;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewPrefetcher viewPrefetcher = this.viewPoolCache;
        if (viewPrefetcher != null) {
            // enabled acts as a one-shot flag. It is cleared before updatePrefetch, so the update
            // runs once per enabling, and only when parent is a RecyclerView.
            if (viewPrefetcher.enabled) {
                viewPrefetcher.enabled = false;
                if (parent instanceof RecyclerView) {
                    viewPrefetcher.updatePrefetch((RecyclerView) parent);
                }
            }
            ViewPoolBucket bucket = (ViewPoolBucket) viewPrefetcher.pools.get(viewType);
            if (bucket != null) {
                int size = bucket.size;
                Object cached;
                // The bucket is used as a stack keyed by index: with size 3, the holder at key 2
                // is taken and removed, and size drops to 2.
                if (size > 0) {
                    size--;
                    SparseArray views = bucket.views;
                    cached = views.get(size);
                    views.remove(size);
                    bucket.size--;
                } else {
                    cached = null;
                }
                holder = (RecyclerView.ViewHolder) cached;
                if (holder != null) {
                    return holder;
                }
            }
            // Reached when there is no bucket for this view type or the bucket held nothing; the
            // prefetcher's adapter then creates the holder.
            holder = viewPrefetcher.adapter.createHolder(parent, viewType);
        } else {
            // Without a prefetcher, every holder is inflated fresh.
            holder = createHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * The differ path is asynchronous: the current list and item notifications change later on the
     * main thread, and differListener hears of it then. The API 29 path changes itemList and
     * notifies at once. A null list clears the items on both paths.
     */
    public final void submitItems(List list) {
        // On API 29 the list is replaced directly instead of going through the differ
        if (Build.VERSION.SDK_INT == 29) {
            // The old list is copied before itemList is cleared, because on API 29 getCurrentItems
            // returns itemList itself; otherwise the listener would see the new contents as the
            // old list.
            List oldList = new ArrayList(getCurrentItems());
            ArrayList newList = this.itemList;
            newList.clear();
            if (list != null) {
                newList.addAll(list);
            }
            // No diff is computed on this path, so every visible holder is rebound.
            notifyDataSetChanged();
            if (list == null) {
                // A null list is passed to the listener as an empty list, so the listener never
                // receives null.
                list = Collections.emptyList();
            }
            this.differListener.onCurrentListChanged(oldList, list);
            return;
        }
        // On other API levels the list goes to the differ.
        this.differ.submitList(list);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
