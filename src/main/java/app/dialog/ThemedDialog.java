/*
 * Base themed dialog with a title, a message, a cancel view and a confirm view. The constructor
 * chooses a dark or light style from the shared ThemeHolder and inflates the layout returned by
 * getLayoutId. It wires both buttons through DialogClickListener, action 0 to cancel and 1 to
 * confirm. Title and message start hidden and appear once set. Subclasses change the layout and
 * the confirm behaviour by overriding getLayoutId and onConfirm.
 */
package app.dialog;

import app.adapter.ThemeHolder;
import app.security.SecurePrefs;
import app.view.ThemeContextWrapper;

import app.listener.DialogListener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import core.jvm.Intrinsics;

import java.lang.ref.WeakReference;

public class ThemedDialog extends BaseDialog {
    public DialogListener listener;
    public final TextView messageView;
    public final TextView titleView;
    public final TextView confirmView;

    public ThemedDialog(Context context) {
        super(context, 0);
        int theme;
        ThemeHolder current = ThemeHolder.instance;
        if (current == null) {
            ThemeHolder themeHolder = new ThemeHolder();
            themeHolder.theme = SecurePrefs.Companion.getInstance(context).preferences.getInt("key_theme", -1);
            themeHolder.contextRef = new WeakReference(context);
            ThemeHolder.instance = themeHolder;
        } else {
            current.contextRef = new WeakReference(context);
        }
        ThemeHolder themeHolder2 = ThemeHolder.instance;
        Intrinsics.checkNotNull(themeHolder2);
        if (themeHolder2.isDark()) {
            theme = 2132017453;
        } else {
            theme = 2132017454;
        }
        ThemeContextWrapper themedContext = new ThemeContextWrapper(context, theme);
        // getLayoutId is called while this constructor runs, before subclass fields are
        // initialised, so overrides must not depend on them.
        View inflate = getLayoutInflater().cloneInContext(themedContext).inflate(getLayoutId(), null);
        View findViewById = inflate.findViewById(2131297728);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(2131296640);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.messageView = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(2131296635);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.confirmView = (TextView) findViewById3;
        this.titleView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        // Subclass overrides of setContentView, such as CheckBoxDialog's, run here while this
        // constructor is still running.
        setContentView(inflate);
        inflate.findViewById(2131296551).setOnClickListener(new DialogClickListener(this, 0));
        this.confirmView.setOnClickListener(new DialogClickListener(this, 1));
    }

    /**
     * Default confirm action; it does nothing while no listener is set.
     */
    public void onConfirm() {
        DialogListener dialogListener = this.listener;
        if (dialogListener != null) {
            dialogListener.onConfirm();
        }
    }

    public int getLayoutId() {
        return 2131492957;
    }

    public final void setMessage(int i) {
        this.messageView.setText(i);
        // 0 is View.VISIBLE, so a hidden message is shown once and later calls only update the
        // text.
        if (this.messageView.getVisibility() != 0) {
            this.messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setTitle(int i) {
        this.titleView.setText(i);
        if (this.titleView.getVisibility() != 0) {
            this.titleView.setVisibility(View.VISIBLE);
        }
    }
}
