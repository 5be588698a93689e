/*
 * Coroutine body that hands a computed bitmap to the host fragment. It stores the bitmap in
 * aiBitmap, passes it to the host's view, recomputes the cutout bounds and sets canOperate so that
 * input is accepted again. create and invoke copy the captured fields into a fresh instance and
 * run its body at once.
 */
package app.solsarex;

import android.graphics.Bitmap;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final
public class ApplyAiBitmapAction
	extends SuspendLambda
	implements Function2<Object, Object, Object> {

	public final Bitmap bitmap;
	public final SolsaRexDialogFragment host;

	public ApplyAiBitmapAction(SolsaRexDialogFragment fragment, Bitmap bitmap, Continuation continuation) {
		super(2, continuation);
		this.host = fragment;
		this.bitmap = bitmap;
	}

	@Override
	final
	public Continuation create(Object o2, Continuation continuation) {
		Continuation continuation2 = new ApplyAiBitmapAction(this.host, this.bitmap, continuation);
		return continuation2;
	}

	@Override
	final
	public Object invoke(Object object, Object object2) {
		return ((ApplyAiBitmapAction) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	final
	public Object invokeSuspend(Object object) {
		ResultKt.throwOnFailure(object);
		Bitmap bitmap = this.bitmap;
		SolsaRexDialogFragment solsaRexDialogFragment = this.host;
		solsaRexDialogFragment.aiBitmap = bitmap;
		MySolsaRexView mySolsaRexView = solsaRexDialogFragment.mSolsaRexView;
		// mSolsaRexView is a late-initialized property; reaching this point before it is set
		// throws the Kotlin uninitialized-property exception, with aiBitmap already assigned.
		if (mySolsaRexView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mSolsaRexView");
			throw null;
		}
		mySolsaRexView.setAiBitmap(bitmap);
		SolsaRexDialogFragment.refreshCutoutBounds(this.host);
		// canOperate is set only after the view and the bounds reflect the new bitmap.
		this.host.canOperate = true;
		return Unit.INSTANCE;
	}
}
