/*
 * Coroutine body that builds a ViewHolder for a view that is already inflated and stores it in the
 * ViewPrefetcher's pool for that view type. create copies the captured prefetcher, view and view
 * type into a fresh instance for the new continuation. invoke runs that copy's invokeSuspend at
 * once, since the body never suspends. The body picks the holder factory by view type, creates the
 * type's bucket on first use, and adds the holder only while the bucket has room.
 */
package app.cutout.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import gallery.adapter.MediaAdapter;
import gallery.viewholder.InfoViewHolder;
import kotlin.Unit;

import java.util.LinkedHashMap;

final
public class PrefetchViewAction
	extends SuspendLambda
	implements Function2<Object, Object, Object> {

	public final int viewType;
	public final View view;
	public final ViewPrefetcher pool;

	public PrefetchViewAction(ViewPrefetcher viewprefetcher, View view, int viewtype, Continuation continuation) {
		super(2, continuation);
		this.pool = viewprefetcher;
		this.view = view;
		this.viewType = viewtype;
	}

	@Override
	final public Continuation create(Object o, Continuation continuation) {
		Continuation continuation2 = new PrefetchViewAction(this.pool, this.view, this.viewType, continuation);
		return continuation2;
	}

	@Override
	final public Object invoke(Object o, Object o2) {
		return ((PrefetchViewAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	final public Object invokeSuspend(Object result) {
		// Rethrows a failed result before any holder is built.
		ResultKt.throwOnFailure(result);

		RecyclerView.ViewHolder holder;
		MediaAdapter adapter = pool.adapter;
		View view = this.view;
		int type = viewType;

		// Types 5 and 8 share the video factory and 6 and 7 share the image factory; any type
		// outside 4 to 8 yields null, so nothing is pooled.
		switch (type) {
			case 4:
				holder = new InfoViewHolder(view);
				break;
			case 5:
				holder = adapter.createVideoHolder(view);
				break;
			case 6:
				holder = adapter.createImageHolder(view);
				break;
			case 7:
				holder = adapter.createImageHolder(view);
				break;
			case 8:
				holder = adapter.createVideoHolder(view);
				break;
			default:
				holder = null;
				break;
		}

		if (holder != null) {
			int typeInt = viewType;
			LinkedHashMap pools = this.pool.pools;
			Object bucket;
			// The bucket's capacity is prefetchDistance, so with a distance of 3 each view type
			// keeps at most 3 holders.
			if (pools.get(new Integer(typeInt)) == null) {
				bucket = new ViewPoolBucket(this.pool.prefetchDistance);
				pools.put(new Integer(typeInt), (ViewPoolBucket)bucket);
			}

			ViewPoolBucket pool = (ViewPoolBucket)pools.get(new Integer(typeInt));
			
			if (pool != null) {
				// The same holder must not be stored twice in one bucket.
				if (pool.views.indexOfValue(holder) >= 0) {
					throw new IllegalStateException("Already in the pool!");
				}
				
				// Holders fill keys 0 to size-1 in order; when the bucket is full, for example
				// maxSize 2 and size 2, the new holder is dropped without error.
				int vSize = pool.size;
				if (vSize < pool.maxSize) {
					pool.views.put(vSize, holder);
					pool.size = vSize + 1;
				}
			}
		}

		return Unit.INSTANCE;
	}
}
