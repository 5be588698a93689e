/*
 * Main-thread message handler with two modes, chosen by the constructor. In mode 0 it holds the
 * fragment only weakly: message 1 refreshes the cutout bounds, message 2 triggers the AI timeout,
 * and messages are dropped once the fragment has been collected. In mode 2 its reference is always
 * null. There, messages -1 to -3 call the OnClickListener carried in obj, and message 1 dismisses
 * the DialogInterface carried in obj.
 */
package app.solsarex;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class HostHandler
	extends Handler {

	public WeakReference hostRef;

	// 0: AI cutout fragment host, 2: dialog button messages (1, the tab dialog's, is ui.dialog.TabDialogHandler)
	public final int mode;

	public HostHandler(SolsaRexDialogFragment fragment) {
		super(Looper.getMainLooper());
		mode = 0;
		Intrinsics.checkNotNullParameter(fragment, "host");
		WeakReference weakReference = new WeakReference((Object)fragment);
		this.hostRef = weakReference;
	}
	/**
	 * The no-argument Handler constructor binds to the calling thread's looper, unlike the main
	 * looper used by the fragment form.
	 */
	public HostHandler() {
		super();
		mode = 2;
		this.hostRef = new WeakReference(null);
	}

	@Override
	public final void handleMessage(Message message) {
		switch (mode) {
		default: {
			int what = message.what;
			if (what != -3 && what != -2 && what != -1) {
				what = message.what;
				if (what == 1) {
					DialogInterface dialogInterface;
					dialogInterface = (DialogInterface) message.obj;
					dialogInterface.dismiss();
				}
			}
			else {
				DialogInterface.OnClickListener onClickListener;
				onClickListener = (DialogInterface.OnClickListener) message.obj;
				// In this mode the listener receives null as its dialog.
				onClickListener.onClick((DialogInterface) this.hostRef.get(), message.what);
			}
			return;
		}
		case 0: {
			Intrinsics.checkNotNullParameter(message, "msg");
			SolsaRexDialogFragment solsaRexDialogFragment = (SolsaRexDialogFragment) this.hostRef.get();
			if (solsaRexDialogFragment == null)
				return;

			int what = message.what;
			if (what != 1) {
				if (what == 2) {
					solsaRexDialogFragment.onAiTimeout();
				}
			} else {
				SolsaRexDialogFragment.refreshCutoutBounds(solsaRexDialogFragment);
			}
			return;
		}
		}
	}
}
