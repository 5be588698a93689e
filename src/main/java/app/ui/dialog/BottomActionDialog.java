/*
 * Bottom dialog with continue and cancel buttons. onCreate inflates the layout, stretches the
 * window to screen width at the bottom with a transparent background, and routes both buttons and
 * the root layout to onClick. The context and layoutInflater fields are not set by the constructor
 * and must be assigned before the dialog is created.
 */
package app.ui.dialog;

import app.callbacks.TaggedDispatcher;

import app.solsarex.SolsaRexDialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class BottomActionDialog extends Dialog implements View.OnClickListener {
    public TaggedDispatcher callback;
    public View rootView;
    public Context context;
    public LayoutInflater layoutInflater;

    public BottomActionDialog(final Context context) {
        super(context);
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        // Continue only acts when a callback is set: it dismisses the dialog held in
        // callback.nestedLambda and calls applyResult(false, false) on callback.action. With no
        // callback the dialog stays open.
        if (id == R.id.btn_continue) {
            final TaggedDispatcher callback = this.callback;
            if (callback != null) {
                ((BottomActionDialog)callback.nestedLambda).dismiss();
                ((SolsaRexDialogFragment)callback.action).applyResult(false, false);
            }
        }
        else {
            // Cancel and a tap on the root layout both close the dialog; any other id is ignored.
            if (id != R.id.btn_cancel && id != R.id.rl_root) {
                return;
            }
            this.dismiss();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final View inflate = this.layoutInflater.inflate(R.layout.dialog_bottom_style_1, null);
        this.rootView = inflate;
        this.setContentView(inflate);
        final Window window = this.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = this.context.getResources().getDisplayMetrics().widthPixels;
        // 80 is Gravity.BOTTOM, and the 1024 flag below is FLAG_FULLSCREEN, hiding the status bar
        // while the dialog shows.
        window.setGravity(80);
        window.setAttributes(attributes);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setFlags(1024, 1024);
        ((AppCompatTextView)this.rootView.findViewById(R.id.btn_continue)).setOnClickListener(this);
        ((AppCompatTextView)this.rootView.findViewById(R.id.btn_cancel)).setOnClickListener(this);
        ((LinearLayout)this.rootView.findViewById(R.id.rl_root)).setOnClickListener(this);
    }
}
