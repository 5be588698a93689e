package emoji.widget;

import I0.k_2;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher that is responsible updating the EditText for EmojiCompat spans.
 *
 */
public final class EmojiTextWatcher implements TextWatcher {

    public final EditText mEditText;
    public boolean mEnabled;
    public InitCoroutine mInitCallback;

    /**
     * @param editText EditText instance
     */
    public EmojiTextWatcher(final EditText editText) {
        mEditText = editText;
        mEnabled = true;
    }

    /**
     * Processes the whole text of an attached EditText with EmojiCompat and restores its
     * selection; does nothing unless {@code loadState} is 1.
     *
     * @param editText EditText instance to be refreshed
     */
    public static void reprocessText(final EditText editText,
            final int loadState) {
        // Only load state 1 processes text. Any other state returns without touching the view.
        if (loadState != 1) {
            return;
        }

        // A null or detached EditText is skipped.
        if (editText == null || !editText.isAttachedToWindow()) {
            return;
        }

        final Editable editable = editText.getEditableText();
        // The selection is read before e() runs and is set back afterwards, so the cursor survives
        // reprocessing the whole text.
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);
        final k_2 emojiManager = k_2.a();
        final int end = editable == null ? 0 : editable.length();
        emojiManager.e(editable, 0, end);

        // A negative end means no selection. When only one end is valid, a collapsed cursor is
        // placed there.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start,
            final int before, final int after) {
        // skip if editor is in edit mode
        if (mEditText.isInEditMode()) {
            return;
        }

        // skip if watching is disabled
        if (!mEnabled) {
            return;
        }

        // skip if EmojiCompat has no instance yet
        if (k_2.k == null) {
            return;
        }

        // when before > after that means text is deleted
        if (before > after) {
            // Pure deletions are skipped. When before equals after, as in a replacement, the text
            // is still processed.
            return;
        }

        // Spans can be applied only to Spannable text, so other CharSequences are ignored.
        if (!(charSequence instanceof Spannable)) {
            return;
        }

        final int loadState = k_2.a().b();
        switch (loadState) {
            case 0:
            case 3:
                // not ready: process once the init callback runs
                k_2.a().f(getCallback());
                return;
            case 1:
                final Spannable spannable = (Spannable) charSequence;
                // Only the inserted range is processed. For example, start 5 with after 2 covers
                // chars 5 to 6.
                k_2.a().e(spannable, start, start + after);
                break;
            // Any other load state drops this change.
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(final Editable s) {
    }

    /**
     * The callback is created lazily on first use and reused after that.
     */
    private InitCoroutine getCallback() {
        if (mInitCallback == null) {
            mInitCallback = new InitCoroutine(mEditText);
        }
        return mInitCallback;
    }
}
