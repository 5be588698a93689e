package app.solsarex;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.n_2;

import app.photoview.PhotoLoadCallback;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.TabDialog;

import java.lang.ref.WeakReference;

public final class HostHandler
	extends Handler {

	/**
	 * Weak so a pending message does not keep the host alive; get() returns null once the host is
	 * collected.
	 */
	public WeakReference hostRef;

	// 0: AI cutout fragment host, 1: tab dialog host, 2: dialog button messages
	public final int mode;

	public HostHandler(TabDialog dialog) {
		super(Looper.getMainLooper());
		this.mode = 1;
		WeakReference weakReference = new WeakReference((Object)dialog);

		this.hostRef = weakReference;
	}

	public HostHandler(SolsaRexDialogFragment fragment) {
		super(Looper.getMainLooper());
		mode = 0;
		Intrinsics.checkNotNullParameter(fragment, "host");
		WeakReference weakReference = new WeakReference((Object)fragment);
		this.hostRef = weakReference;
	}
	/**
	 * Binds to the calling thread's looper, while the other two constructors bind to the main
	 * looper.
	 */
	public HostHandler() {
		super();
		mode = 2;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (mode) {
		default: {
			int what = message.what;
			// -1, -2 and -3 are the DialogInterface BUTTON_POSITIVE, BUTTON_NEGATIVE and
			// BUTTON_NEUTRAL ids, and obj holds the click listener.
			if (what != -3 && what != -2 && what != -1) {
				what = message.what;
				// For what 1, obj holds the dialog to dismiss.
				if (what == 1) {
					DialogInterface dialogInterface;
					dialogInterface = (DialogInterface) message.obj;
					dialogInterface.dismiss();
				}
			}
			else {
				DialogInterface.OnClickListener onClickListener;
				onClickListener = (DialogInterface.OnClickListener) message.obj;
				onClickListener.onClick((DialogInterface) this.hostRef.get(), message.what);
			}
			return;
		}
		case 1: {
			TabDialog tabDialog = (TabDialog) this.hostRef.get();
		   // Drops the message if the dialog has already been collected.
		   if (tabDialog != null) {
			   int what = message.what;
			   // 1 shows the list and pager, 2 loads the subtitle image, and other codes are
			   // ignored.
			   if (what != 1) {
				   if (what != 2) {
		               return;
		           }
				   // An empty subtitle skips the image load.
				   if (!TextUtils.isEmpty(tabDialog.subtitle)) {
					   String subtitle = tabDialog.subtitle;
					   ((n_2) com.bumptech.glide.b_2.d(tabDialog.context).p(subtitle).m(2131231044))
							   .a(tabDialog.imageOptions)
							   .I(new PhotoLoadCallback(1, tabDialog))
							   .H(tabDialog.imageView);
		           }
		       }
			   else {
				   // 0 is View.VISIBLE.
				   tabDialog.recyclerView.setVisibility(0);
				   tabDialog.viewPager.setVisibility(0);
		       }
		   }
		   return;
		}
		case 0: {
			Intrinsics.checkNotNullParameter(message, "msg");
			SolsaRexDialogFragment solsaRexDialogFragment = (SolsaRexDialogFragment) this.hostRef.get();
			// Drops the message if the fragment has already been collected.
			if (solsaRexDialogFragment == null)
				return;

			int what = message.what;
			// 1 refreshes cutout bounds, 2 is the AI timeout, and other codes are ignored.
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
