/*
 * Coroutine exception handler for the host fragment that logs each uncaught exception's message
 * under the host's log tag and takes no other action.
 */
package app.solsarex;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;

final
public class CoroutineErrorHandler
	extends AbstractCoroutineContextElement
	implements CoroutineExceptionHandler {

	public final SolsaRexDialogFragment host;

	public CoroutineErrorHandler(SolsaRexDialogFragment fragment) {
		// Being registered under CoroutineExceptionHandler.Key makes a context that holds this
		// element use it as its exception handler.
		super(CoroutineExceptionHandler.Key);
		this.host = fragment;
	}

	@Override
	final
	public void handleException(CoroutineContext context, Throwable exception) {
		StringBuilder stringBuilder = new StringBuilder().append("exceptionHandler ").append(exception.getMessage());
		String message = stringBuilder.toString();
		Log.e(this.host.logTag, message);
	}
}
