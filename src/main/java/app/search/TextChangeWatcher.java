/*
 * Text watcher whose work happens in onTextChanged. Kind 0 takes a SearchFragment2 payload: each
 * edit starts a SearchTextUpdateTask with the current text, then enables backButton only if the
 * text is not blank. Any other kind takes a NewFileDialog payload and shows its clear button and
 * enables confirm only when the text is non-empty.
 */
package app.search;

import app.backgrounds.tasks.SearchTextUpdateTask;
import app.backgrounds.tasks.EditorViewModel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.j0_2;

import c9.h_2;

import java.util.regex.Pattern;

import app.dialog.NewFileDialog;

import coroutine.core.w;

public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final Object payload;

    public TextChangeWatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    private final void afterQueryChanged(Editable s) {}

    private final void afterFileNameChanged(Editable s) {}

    private final void beforeQueryChanged(int start, int count, int after, CharSequence s) {}

    private final void beforeFileNameChanged(int start, int count, int after, CharSequence s) {}

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                // The payload must be a SearchFragment2 for kind 0, or the cast throws
                // ClassCastException.
                SearchFragment2 searchFragment2 = (SearchFragment2) payload;
                EditorViewModel viewModel = searchFragment2.getViewModel();
                String query = String.valueOf(s);
                // A new SearchTextUpdateTask is started through w.r on j0_2.h(viewModel) for every
                // change, carrying the text as it is now.
                w.r(j0_2.h(viewModel), null, null, new SearchTextUpdateTask(viewModel, query, null), 3);
                View view = searchFragment2.backButton;
                if (view != null) {
                    // Null text leaves the button enabled.
                    if (s == null) {
                        view.setEnabled(true);
                        return;
                    }
                    // The pattern matches only text made of one or more whitespace characters. So
                    // "  " disables the button, while "a " or an empty string, which needs at
                    // least one character to match, keeps it enabled.
                    Pattern compile = Pattern.compile("^[\\s\\n]+$");
                    h_2.d(compile, "compile(...)");
                    view.setEnabled(!compile.matcher(s).matches());
                    return;
                }
                return;
            default:
                // Null text leaves the dialog's buttons as they were.
                if (s != null) {
                    int length = s.length();
                    NewFileDialog newFileDialog = (NewFileDialog) payload;
                    // Any non-empty text counts, so a single space shows the clear button and
                    // enables confirm.
                    if (length > 0) {
                        newFileDialog.clearButton.setVisibility(View.VISIBLE);
                        newFileDialog.confirmButton.setEnabled(true);
                        return;
                    } else {
                        // GONE also removes the clear button from layout, not just from sight.
                        newFileDialog.clearButton.setVisibility(View.GONE);
                        newFileDialog.confirmButton.setEnabled(false);
                        return;
                    }
                }
                return;
        }
    }
}
