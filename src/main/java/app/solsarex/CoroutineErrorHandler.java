package app.solsarex;

import android.util.Log;

import coroutine.base.AbstractCoroutineContextElement;
import coroutine.core.ExceptionHandler;
import coroutine.core.ExceptionKey;

final
public class CoroutineErrorHandler
	extends AbstractCoroutineContextElement
	implements ExceptionHandler {

	public final SolsaRexDialogFragment host;

	public CoroutineErrorHandler(SolsaRexDialogFragment fragment) {
		super(ExceptionKey.INSTANCE);
		this.host = fragment;
	}

	/**
	 * Only logs the exception under the host's tag; it is not rethrown and no state is reset.
	 */
	@Override
	final
	public void handleException(Throwable exception) {
		// A null message appends the text "null".
		StringBuilder stringBuilder = new StringBuilder().append("exceptionHandler ").append(exception.getMessage());
		String message = stringBuilder.toString();
		Log.e(this.host.logTag, message);
	}
}
