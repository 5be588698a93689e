/*
 * Feeds a ViewPager2 one DetailItemFragment per media item and keys pages by media id so they stay
 * stable across data changes. itemIds is a snapshot of those ids that containsItem checks, so
 * refreshIds must run after detailList changes and before the adapter is notified.
 */
package app.detail;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import gallery.dismiss.DismissCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class DetailPagerAdapter extends FragmentStateAdapter {

    public final ArrayList detailList;

    public final DetailCallback pagerCallback;

    public final DismissCallback onDismissListener;

    public final ArrayList itemIds;

    public DetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList detailList, DetailCallback pagerCallback, DismissCallback onDismissListener) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(detailList, "detailList");
        Intrinsics.checkNotNullParameter(pagerCallback, "pagerCallback");
        this.detailList = detailList;
        this.pagerCallback = pagerCallback;
        this.onDismissListener = onDismissListener;
        this.itemIds = new ArrayList();
        refreshIds();
    }

    /**
     * Checks the snapshot, not detailList, so ids added since the last refreshIds count as absent.
     */
    @Override
    public final boolean containsItem(long itemId) {
        return this.itemIds.contains(Long.valueOf(itemId));
    }

    /**
     * Only the media item goes through the arguments bundle; the viewer callback and the dismiss
     * listener are set directly on fields.
     */
    @Override
    public final Fragment createFragment(int position) {
        MediaItem mediaItem = (MediaItem) this.detailList.get(position);
        DetailItemFragment detailItemFragment = new DetailItemFragment();
        detailItemFragment.viewer = this.pagerCallback;
        Bundle bundle = new Bundle();
        bundle.putParcelable("mediaItem", mediaItem);
        detailItemFragment.setArguments(bundle);
        detailItemFragment.imageLoader = this.onDismissListener;
        return detailItemFragment;
    }

    @Override
    public final int getItemCount() {
        return this.detailList.size();
    }

    /**
     * An out-of-range position maps to -1, an id that containsItem does not find unless an item
     * itself has id -1.
     */
    @Override
    public final long getItemId(int position) {
        ArrayList items = this.detailList;
        if (position >= 0 && position < items.size()) {
            return ((MediaItem) items.get(position)).id;
        }
        return -1L;
    }

    /**
     * Rebuilds the snapshot; the new ids are added only after the full list is built, so a null
     * item makes the NullPointerException get logged and leaves the snapshot empty rather than
     * partial.
     */
    public final void refreshIds() {
        ArrayList itemIds = this.itemIds;
        itemIds.clear();
        try {
            ArrayList items = this.detailList;
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ids.add(Long.valueOf(((MediaItem) it.next()).id));
            }
            itemIds.addAll(ids);
        } catch (NullPointerException e) {
            Log.e("DetailPagerAdapter", "refreshIds: " + e);
        }
    }
}
