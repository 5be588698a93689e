/*
 * Handles the tab dialog's messages on the main looper and holds the dialog only through a weak
 * reference, so a message queued for a dialog that has been collected is dropped.
 */
package ui.dialog;

import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.n_2;

import app.photoview.PhotoLoadCallback;

import java.lang.ref.WeakReference;

/**
 * The tab dialog's messages (mode 1 of app.solsarex.HostHandler, moved out of it while TabDialog
 * does not compile): 1 shows the list and pager, 2 loads the subtitle image.
 */
public final class TabDialogHandler extends Handler {
	public WeakReference hostRef;
	public final int mode;

	public TabDialogHandler(TabDialog dialog) {
		// Binding to the main looper makes the visibility changes run on the UI thread, whichever
		// thread sends the message.
		super(Looper.getMainLooper());
		this.mode = 1;
		WeakReference weakReference = new WeakReference((Object)dialog);

		this.hostRef = weakReference;
	}

	@Override
	public final void handleMessage(Message message) {
		// The only constructor sets mode to 1, so every message takes this branch.
		switch (mode) {
		case 1: {
			TabDialog tabDialog = (TabDialog) this.hostRef.get();
		   if (tabDialog != null) {
			   int what = message.what;
			   // Any what other than 1 or 2 is ignored.
			   if (what != 1) {
				   if (what != 2) {
		               return;
		           }
				   // TextUtils.isEmpty is also true for null, so an unset subtitle skips the load
				   // and leaves the image view as it was.
				   if (!TextUtils.isEmpty(tabDialog.subtitle)) {
					   String subtitle = tabDialog.subtitle;
					   ((n_2) com.bumptech.glide.b_2.d(tabDialog.context).p(subtitle).m(2131231044))
							   .a(tabDialog.imageOptions)
							   .I(new PhotoLoadCallback(1, tabDialog))
							   .H(tabDialog.imageView);
		           }
		       }
			   else {
				   tabDialog.recyclerView.setVisibility(View.VISIBLE);
				   tabDialog.viewPager.setVisibility(View.VISIBLE);
		       }
		   }
		   return;
		}
		}
	}
}
