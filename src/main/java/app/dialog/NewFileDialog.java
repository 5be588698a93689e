/*
 * Dialog that asks for a file name and hands it to a saver. The constructor picks a dark or light
 * style from the shared ThemeHolder, inflates the layout in that style, and wires the confirm,
 * clear and close views and a text watcher. On confirm, onClick closes the dialog and rejects
 * blank or already existing names with a toast. Otherwise it appends the saver's extension and
 * passes the name and full path to the saver's callback. show focuses the name field after the
 * dialog appears.
 */
package app.dialog;

import app.adapter.PathUtils;
import app.adapter.ThemeHolder;
import app.camera.HandlerHolder;
import app.home.ClickActionListener;
import app.search.TextChangeWatcher;
import app.security.SecurePrefs;
import app.view.ThemeContextWrapper;

import core.functions.CoroutineFunction;

import core.jvm.Intrinsics;
import core.jvm.LambdaBase;
import core.jvm.ObjectRef;

import app.files.FileNameUtil;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.b_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public final class NewFileDialog extends BaseDialog implements View.OnClickListener {
    public final View clearButton;
    public final View confirmButton;
    public final EditText nameInput;
    /**
     * Supplies the context, extension, directory and callback that onClick uses; while it is null,
     * confirm only closes the dialog.
     */
    public HandlerHolder saver;
    public final TextView titleView;

    public NewFileDialog(Context context) {
        super(context, 0);
        int i;
        // Creates the shared ThemeHolder on first use, reading key_theme from preferences with -1
        // when unset. Later dialogs only replace its context reference.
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
            i = 2132017455;
        } else {
            i = 2132017456;
        }
        // Inflating through a cloned inflater with this wrapper applies the chosen style to the
        // dialog's views.
        ThemeContextWrapper themedContext = new ThemeContextWrapper(context, i);
        View inflate = getLayoutInflater().cloneInContext(themedContext).inflate(2131492966, null);
        View findViewById = inflate.findViewById(2131296768);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(2131296767);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameInput = (EditText) findViewById2;
        View findViewById3 = inflate.findViewById(2131296765);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.confirmButton = findViewById3;
        findViewById3.setOnClickListener(this);
        setContentView(inflate);
        inflate.findViewById(2131296764).setOnClickListener(new ClickActionListener(1, this));
        View findViewById4 = inflate.findViewById(2131296766);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.clearButton = findViewById4;
        findViewById4.setOnClickListener(this);
        this.nameInput.addTextChangedListener(new TextChangeWatcher(1, this));
    }

    @Override
    public final void onClick(View view) {
        String str2;
        Integer num;
        String str3;
        Editable text;
        String str4;
        String str5;
        EditText editText = this.nameInput;
        // A null view gives a null id, so neither branch runs.
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == 2131296766) {
            editText.setText("");
        } else if (num != null && num.intValue() == 2131296765) {
            cancel();
            HandlerHolder handlerHolder = this.saver;
            if (!(handlerHolder == null || (text = editText.getText()) == null || (str3 = text.toString()) == null)) {
                // matches() must cover the whole text, so only names made entirely of whitespace
                // fail: "  " is rejected, " a" passes.
                if (TextUtils.isEmpty(str3) || Pattern.compile("^\\s{1,}").matcher(str3).matches()) {
                    Toast.makeText((Context) handlerHolder.context, 2131952968, 0).show();
                    return;
                }
                // With extension "txt", the name "notes" becomes "notes.txt" for the existence
                // check.
                Object str6 = ((ObjectRef) handlerHolder.extensionRef).element;
                if (str6 != null) {
                    str4 = str3 + "." + str6;
                } else {
                    str4 = str3;
                }
                String str7 = (String) ((ObjectRef) handlerHolder.directoryRef).element;
                // With no directory, nothing is saved and no message appears.
                if (str7 != null) {
                    str5 = FileNameUtil.toDirectory(str7);
                    if (new File(PathUtils.join(str5, str4)).exists()) {
                        Toast.makeText((Context) handlerHolder.context, 2131952799, 0).show();
                        return;
                    }
                    // The name and path are rebuilt the same way for the callback, which receives
                    // the full name and the joined path.
                    Object obj = ((ObjectRef) handlerHolder.extensionRef).element;
                    if (obj != null) {
                        str3 = str3 + "." + obj;
                    }
                    String str8 = (String) ((ObjectRef) handlerHolder.directoryRef).element;
                    if (str8 != null) {
                        str2 = FileNameUtil.toDirectory(str8);
                        String join = PathUtils.join(str2, str3);
                        ((CoroutineFunction) (LambdaBase) handlerHolder.callback).invoke(str3, join);
                    }
                }
            }
        }
    }

    @Override
    public final void setTitle(int i) {
        this.titleView.setText(i);
    }

    @Override
    public final void show() {
        super.show();
        // Once the dialog is shown, the input takes focus, and a further task is posted on it 300
        // ms later.
        this.nameInput.setFocusable(true);
        this.nameInput.setFocusableInTouchMode(true);
        this.nameInput.requestFocus();
        EditText editText = this.nameInput;
        Runnable focusTask = new b_2(13, this);
        editText.postDelayed(focusTask, 300);
    }
}
