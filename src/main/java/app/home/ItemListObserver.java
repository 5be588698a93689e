/*
 * Reacts to each new item list for HomeFragment by choosing which views are shown. A one-time
 * guide flag kept in the fragment's MMKV store decides between the guide and the content area. The
 * list's emptiness decides between the empty view and the RecyclerView, whose adapter receives
 * only non-empty lists.
 */
package app.home;

import kotlin.Unit;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.fenvaro.photos.id.activity.HomeFragment;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.idphoto.ui.IdPhotoAdapter;

public final class ItemListObserver implements Function1 {
        public final HomeFragment fragment;
        public final RecyclerView recyclerView;
        public final View contentView;
        public final IdPhotoAdapter adapterHolder;
        public final View emptyView;
        public final View guideView;

        public ItemListObserver(HomeFragment fragment, View guideView, View contentView,
                         IdPhotoAdapter adapterHolder, View emptyView, RecyclerView recyclerView) {
            this.fragment = fragment;
            this.guideView = guideView;
            this.contentView = contentView;
            this.adapterHolder = adapterHolder;
            this.emptyView = emptyView;
            this.recyclerView = recyclerView;
        }

        @Override
        public final Object invoke(Object itemList) {
            List list = (List) itemList;
            Log.e("HomeFragmentTest", "HomeFragment.kt--itemList: " + list.size());
            MMKV kvStore = this.fragment.kvStore;
            String guideKey = this.fragment.guideKey;
            // The guide stays visible until the list has had items once.
            boolean showGuide = kvStore.getBoolean(guideKey, true);
            if (showGuide && !list.isEmpty()) {
                // The first non-empty list stores false, so later empty lists no longer bring the
                // guide back. For example, an empty list, then three items, then none gives the
                // guide, then content with three rows, then content with the empty view.
                this.fragment.kvStore.putBoolean(guideKey, false);
                showGuide = false;
            }
            View guideView = this.guideView;
            View contentView = this.contentView;
            if (showGuide) {
                guideView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.INVISIBLE);
            } else {
                guideView.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.VISIBLE);
            }
            View emptyView;
            View recyclerView;
            if (!list.isEmpty()) {
                // Empty lists are not submitted, so the adapter keeps its last items while the
                // RecyclerView is hidden.
                this.adapterHolder.submitList(list);
                emptyView = this.emptyView;
                emptyView.setVisibility(View.INVISIBLE);
                recyclerView = this.recyclerView;
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView = this.emptyView;
                emptyView.setVisibility(View.VISIBLE);
                recyclerView = this.recyclerView;
                recyclerView.setVisibility(View.INVISIBLE);
            }
            // Function1 must return a value, and Unit stands for none.
            return Unit.INSTANCE;
        }
    }
