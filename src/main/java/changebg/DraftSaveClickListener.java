/*
 * A dialog button listener for the change-background screen: a click is passed on to the
 * fragment's onUpgradeClicked, and the dialog is not closed or read here.
 */
package changebg;

import android.content.Context;
import android.content.DialogInterface;

import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment;

/** "OK" on the change-background screen's question whether to save its draft: the save starts. */
public final class DraftSaveClickListener implements DialogInterface.OnClickListener {
    public final ChangeBackgroundFragment fragment;
    public final Context context;
    public final int kind;

    public DraftSaveClickListener(ChangeBackgroundFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor which button was pressed is checked, so every button that uses
        // this listener makes the same call.
        fragment.onUpgradeClicked();
    }
}
