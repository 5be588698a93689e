package app.cutout.recycler;

import android.view.View;

import androidx.recyclerview.widget.D0_2;

import app.core.ResultHelper;
import coroutine.base.Continuation;
import coroutine.base.SuspendLambda;
import coroutine.core.CoroutineScope;
import coroutine.function.CoroutineFunction;
import gallery.adapter.MediaAdapter;
import gallery.viewholder.InfoViewHolder;
import kotlin.Unit;

import java.util.LinkedHashMap;

final
public class PrefetchViewAction
	extends SuspendLambda
	implements CoroutineFunction {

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
	final public Continuation create(Continuation continuation, Object o) {
		Continuation continuation2 = new PrefetchViewAction(this.pool, this.view, this.viewType, continuation);
		return continuation2;
	}

	@Override
	final public Object invoke(Object o, Object o2) {
		return ((PrefetchViewAction)this.create((Continuation)o2, (CoroutineScope)o)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	final public Object invokeSuspend(Object result) {
		ResultHelper.throwOnFailure(result);

		D0_2 holder;
		MediaAdapter adapter = pool.adapter;
		View view = this.view;
		int type = viewType;

		// Types 4 to 8 map to holders: 6 and 7 share the image holder, 5 and 8 the video holder.
		// Other types create nothing.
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
			// Creates this type's bucket on first use, capped at the prefetcher's
			// prefetchDistance.
			if (pools.get(new Integer(typeInt)) == null) {
				bucket = new ViewPoolBucket(this.pool.prefetchDistance);
				pools.put(new Integer(typeInt), (ViewPoolBucket)bucket);
			}

			ViewPoolBucket pool = (ViewPoolBucket)pools.get(new Integer(typeInt));
			
			if (pool != null) {
				// Storing the same holder twice is a hard error.
				if (pool.views.indexOfValue(holder) >= 0) {
					throw new IllegalStateException("Already in the pool!");
				}
				
				int vSize = pool.size;
				// A full bucket drops the new holder without notice.
				if (vSize < pool.maxSize) {
					// The key is the slot index: with size 2, the holder goes at key 2 and size
					// becomes 3.
					pool.views.put(vSize, holder);
					pool.size = vSize + 1;
				}
			}
		}

		return Unit.INSTANCE;
	}
}
