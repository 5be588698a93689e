/*
 * Coroutine body that copies the host's shapeGroups into the title adapter and then decides how
 * the AI cutout goes on. It first cancels any pending timeout message 2. When AI is not supported,
 * it falls back to onAiTimeout. When there is no AI bitmap yet, it launches SaveCoroutine on the
 * IO dispatcher. When a bitmap already exists, it turns input back on and posts message 1, which
 * refreshes the bounds after 100 ms.
 */
package app.solsarex;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import app.cutout.ui.SizeAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final
public class RefreshListAction
	extends SuspendLambda
	implements Function2<Object, Object, Object> {

	public final SolsaRexDialogFragment host;

	public RefreshListAction(SolsaRexDialogFragment solsaRexDialogFragment, Continuation continuation) {
		super(2, continuation);
		this.host = solsaRexDialogFragment;
	}

	@Override
	final
	public Continuation create(Object o, Continuation continuation) {
		Continuation continuation2 = new RefreshListAction(this.host, continuation);
		return continuation2;
	}

	@Override
	final
	public Object invoke(Object object, Object object2) {
		return ((RefreshListAction) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		SizeAdapter sizeAdapter = this.host.titleAdapter;
		// titleAdapter must already be set, or the Kotlin null check throws.
		Intrinsics.checkNotNull(sizeAdapter);
		ArrayList list2 = this.host.shapeGroups;
		// A null shapeGroups leaves the adapter's items as they were; otherwise the items are
		// replaced in full before the adapter is notified.
		if (list2 != null) {
			ArrayList items = sizeAdapter.items;
			items.clear();
			items.addAll(list2);
			sizeAdapter.notifyDataSetChanged();
		}
		Handler handler = this.host.timeoutHandler;
		if (handler != null) {
			handler.removeMessages(2);
		}
		if (!this.host.supportAi) {
			this.host.onAiTimeout();
		} else if (this.host.aiBitmap == null) {
			// Input is turned off before the background work is launched on the fragment's
			// lifecycle scope.
			this.host.canOperate = false;
			BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.host), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveCoroutine(this.host, null));
		} else {
			// With no timeoutHandler in this branch, canOperate stays unchanged and no refresh is
			// posted.
			handler = this.host.timeoutHandler;
			if (handler != null) {
				this.host.canOperate = true;
				handler.sendEmptyMessageDelayed(1, 100L);
			}
		}
		return Unit.INSTANCE;
	}
}
