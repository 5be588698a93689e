/*
 * Scroll listener that inflates item views ahead of need so that holders wait in pools kept per
 * view type. onScrolled calls updatePrefetch, which compares the visible window with the one seen
 * last and calls prefetchRange in the scroll direction. prefetchRange walks the positions not yet
 * covered, and prefetchPosition launches an inflation coroutine for each position whose type pool
 * still has room. The pools map, keyed by view type, is shared with the coroutine actions that
 * fill it.
 */
package app.cutout.recycler;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import gallery.adapter.MediaAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

final
public class ViewPrefetcher
	extends RecyclerView.OnScrollListener {

	/**
	 * Bounds of the last range walked: lower is inclusive, upper is exclusive, and both are capped
	 * at lastItemCount.
	 */
	public int prefetchLower;
	public int prefetchUpper;
	
	final
	public MediaAdapter adapter;
	public final int prefetchDistance;
	public final LifecycleCoroutineScope lifecycle;
	final
	public LinkedHashMap pools;
	final
	public LayoutInflater inflater;
	public int lastFirstVisible;
	public int lastVisibleSpan;
	public int lastItemCount;
	public boolean enabled;

	public ViewPrefetcher(Context context, MediaAdapter adapter, int prefetchDistance, LifecycleCoroutineScope lifecycle) {
		this.adapter = adapter;
		this.prefetchDistance = prefetchDistance;
		this.lifecycle = lifecycle;
		this.pools = new LinkedHashMap();
		this.inflater = LayoutInflater.from(context);
		// Starting at -1 means that the first scroll showing position 0 counts as a change and as
		// a forward move.
		this.lastFirstVisible = -1;
		this.lastVisibleSpan = -1;
		this.enabled = true;
	}

	@Override
	final
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		Intrinsics.checkNotNullParameter((Object)recyclerView, "recyclerView");
		this.updatePrefetch(recyclerView);
	}

	final
	public void prefetchPosition(int position) {
		// A missing pool does not stop the prefetch, because the bucket is created when the holder
		// arrives.
		int itemViewType = adapter.getItemViewType(position);
		if (pools.get(itemViewType) != null) {
			ViewPoolBucket viewPoolBucket = (ViewPoolBucket)pools.get(itemViewType);
			// skip when this view type's pool is already full
			if (viewPoolBucket == null || viewPoolBucket.size >= viewPoolBucket.maxSize) {
				return;
			}
		}

		int layoutInt;
		switch(itemViewType) {
			case 4:
				layoutInt = 2131493039;
				break;
			case 5:
				layoutInt = 2131493037;
				break;
			case 6:
				layoutInt = 2131493035;
				break;
			case 7:
				layoutInt = 2131493036;
				break;
			case 8:
				layoutInt = 2131493038;
				break;
			default:
				layoutInt = -1;
				break;
		}
		
		// View types without a layout map to -1, and nothing is launched for them.
		if (layoutInt > 0) {
			int vType = itemViewType;
			// Inflation runs on the default dispatcher inside the lifecycle scope, so it is
			// cancelled together with that lifecycle.
			BuildersKt.launch(lifecycle, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> ViewInflateTaskKt.inflateViewTask(this, layoutInt, vType, (Continuation) continuation));
		}
	}

	// Prefetches the positions between the previously prefetched range and position +/- prefetchDistance.
	final
	public void prefetchRange(int position, boolean forward) {
		// Forward from position 10 with a distance of 4 gives goalEnd 14; with prefetchUpper at
		// 12, only positions 12 and 13 are walked. Backward from 10 gives goalEnd 6 and end
		// min(prefetchLower, 10).
		int goalEnd = (!forward ? -prefetchDistance : prefetchDistance) + position;
		int start;
		int end;
		if (position < goalEnd) {
			end = goalEnd;
			start = Math.max(prefetchUpper, position);
		} else {
			end = Math.min(prefetchLower, position);
			start = goalEnd;
		}

		int upper = Math.min(lastItemCount, end);
		// lower is clamped to the range 0 to lastItemCount; upper is only capped at the item
		// count.
		int lower = Math.min(lastItemCount, Math.max(0, start));
		if (position < goalEnd) {
			if (lower < upper) {
				int index = lower;

				do {
					prefetchPosition(index);
					++index;
				} while (index < upper);
			}
		} else {
			// The backward walk goes from upper-1 down to lower, so the positions nearest the
			// viewport are queued first.
			for(int index = upper - 1; lower <= index; --index) {
				prefetchPosition(index);
				if (index == lower) {
					break;
				}
			}
		}

		// The new range replaces the old one instead of merging with it.
		this.prefetchLower = lower;
		this.prefetchUpper = upper;
	}

	final
	public void updatePrefetch(RecyclerView recyclerView) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			
			Intrinsics.checkNotNull(layoutManager);
			
			int lastFirst = layoutManager.findFirstVisibleItemPosition();
			int dirStart = layoutManager.findLastVisibleItemPosition();
			// This is the visible span and not a scroll distance: first 5 and last 9 give 4.
			int moveDistance = Math.abs(lastFirst - dirStart);
			
			RecyclerView.Adapter adapter = recyclerView.getAdapter();
			Intrinsics.checkNotNull(adapter);
			
			int rv_itemCount = adapter.getItemCount();
			// Work is done only when the first position, the span or the item count has changed;
			// the item count is stored before the direction is checked.
			if (lastFirst != this.lastFirstVisible ||
						moveDistance != this.lastVisibleSpan ||
						rv_itemCount != this.lastItemCount) {
				this.lastItemCount = rv_itemCount;

			// A forward scroll prefetches beyond the last visible position, which is lastFirst
			// plus the span. A change in span or count alone updates the state but prefetches
			// nothing.
			if (lastFirst > this.lastFirstVisible) {
				int dstPos = lastFirst + moveDistance;
				this.prefetchRange(dstPos, true);
			} else if (lastFirst < this.lastFirstVisible) {
				this.prefetchRange(lastFirst, false);
			}

			this.lastFirstVisible = lastFirst;
			this.lastVisibleSpan = moveDistance;
		}
	}
}
