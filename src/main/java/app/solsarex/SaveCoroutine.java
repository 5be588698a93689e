package app.solsarex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The AI cutout's segmentation once the photo is loaded without an AI bitmap: applyTransform
 * segments the photo off the main thread and hands the result to the canvas.
 */
public final class SaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SolsaRexDialogFragment host;
	public int label;

	public SaveCoroutine(SolsaRexDialogFragment host, Continuation continuation) {
		super(2, continuation);
		this.host = host;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new SaveCoroutine(this.host, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((SaveCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
		if (label == 0) {
			ResultKt.throwOnFailure(result);
			label = 1;
			if (BitmapTransformCoroutineKt.applyTransform(this.host, this) == suspended) {
				return suspended;
			}
		} else {
			ResultKt.throwOnFailure(result);
		}
		return Unit.INSTANCE;
	}
}
