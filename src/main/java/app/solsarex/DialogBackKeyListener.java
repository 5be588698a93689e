/*
 * Dialog key listener that sends the back key to the host's showColorPicker.
 */
package app.solsarex;

import android.content.DialogInterface;
import android.view.KeyEvent;

final
public class DialogBackKeyListener
implements DialogInterface.OnKeyListener {

	public final SolsaRexDialogFragment host;

	public DialogBackKeyListener(SolsaRexDialogFragment host) {
		this.host = host;
	}

	@Override
	final
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		boolean result = false;
		// 4 is KeyEvent.KEYCODE_BACK
		if (keyCode == 4) {
			host.showColorPicker();
			// Returning true marks the back key as handled; every other key returns false and is
			// passed on.
			result = true;
		}
		return result;
	}

}
