package app.solsarex;

import android.os.Handler;

import androidx.lifecycle.j0_2;

import app.core.ResultHelper;
import app.cutout.ui.SizeAdapter;
import coroutine.base.Continuation;
import coroutine.base.SuspendLambda;
import coroutine.core.CoroutineBuilders;
import coroutine.core.CoroutineScope;
import coroutine.core.DispatcherHolder;
import coroutine.function.CoroutineFunction;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

final
public class RefreshListAction
	extends SuspendLambda
	implements CoroutineFunction {

	public final SolsaRexDialogFragment host;

	public RefreshListAction(SolsaRexDialogFragment solsaRexDialogFragment, Continuation continuation) {
		super(2, continuation);
		this.host = solsaRexDialogFragment;
	}

	@Override
	final
	public Continuation create(Continuation continuation, Object o) {
		Continuation continuation2 = new RefreshListAction(this.host, continuation);
		return continuation2;
	}

	@Override
	final
	public Object invoke(Object object, Object object2) {
		return ((RefreshListAction) this.create((Continuation) object2, (CoroutineScope) object)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultHelper.throwOnFailure(result);
		SizeAdapter sizeAdapter = this.host.titleAdapter;
		// Throws if the title adapter is null.
		Intrinsics.checkNotNull(sizeAdapter);
		ArrayList list2 = this.host.shapeGroups;
		// A null group list leaves the adapter's items untouched.
		if (list2 != null) {
			ArrayList items = sizeAdapter.items;
			items.clear();
			items.addAll(list2);
			sizeAdapter.notifyDataSetChanged();
		}
		Handler handler = this.host.timeoutHandler;
		if (handler != null) {
			// Cancels the pending AI timeout (message 2) first, so it cannot fire after one of the
			// branches below has run.
			handler.removeMessages(2);
		}
		// Without AI support, the timeout path runs at once.
		if (!this.host.supportAi) {
			this.host.onAiTimeout();
		} else if (this.host.aiBitmap == null) {
			// With no AI bitmap yet, blocks operations and starts SaveCoroutine on the lifecycle
			// scope.
			this.host.canOperate = false;
			CoroutineBuilders.launch$default(j0_2.f(this.host), DispatcherHolder.DISPATCHER, null, new SaveCoroutine(this.host, null), 2);
		} else {
			handler = this.host.timeoutHandler;
			// Re-enables and refreshes bounds 100 ms later through message 1; a null handler
			// leaves canOperate unchanged.
			if (handler != null) {
				this.host.canOperate = true;
				handler.sendEmptyMessageDelayed(1, 100L);
			}
		}
		return Unit.INSTANCE;
	}
}
