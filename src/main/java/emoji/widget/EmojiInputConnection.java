package emoji.widget;

import I0.k_2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

/**
 * A wrapper for an {@link InputConnection} that initializes the connection to EmojiCompat.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {

    /**
     * Bundle key to ask initialize input editor info Bundle with the metadata version the system has
     * loaded.
     */
    private static final String EXTRA_EMOJI_METADATA_VERSION = "android.support.text.emoji"
            + ".emojiCompat_metadataVersion";
    /**
     * Bundle key to indicate whether all the characters in input should be replaced with EmojiSpans
     * that can be handled.
     */
    private static final String EXTRA_EMOJI_REPLACE_ALL = "android.support.text.emoji"
            + ".emojiCompat_replaceAll";

    public final EditText mEditText;
    public final da.d_2 mHelper;

    /**
     * @param editText EditText instance to attach this connection
     * @param inputConnection Original InputConnection instance assigned to the EditText
     * @param outAttrs EditorInfo instance of the connection, may be null
     */
    public EmojiInputConnection(final EditText editText,
            final InputConnection inputConnection,
            final EditorInfo outAttrs) {
        // The false argument marks this wrapper as not mutable, so the wrapped connection is meant
        // to stay fixed for its whole life.
        super(inputConnection, false);
        mHelper = new da.d_2(17);
        mEditText = editText;

        // Extras are written only when the static field k is set and b() returns 1. Otherwise
        // outAttrs is left as it was. A null outAttrs is also skipped.
        if (k_2.k != null) {
            k_2 emojiManager = k_2.a();
            if (emojiManager.b() == 1 && outAttrs != null) {
                // The bundle is created when absent so that the putInt and putBoolean calls below
                // have a target.
                if (outAttrs.extras == null) {
                    outAttrs.extras = new Bundle();
                }

                // write the loaded metadata version (0 when absent) into the editor extras
                I0.f_2 helper = emojiManager.e;
                BaseBundle extras = outAttrs.extras;
                J0.c_2 metadataList = (J0.b_2) helper.c.Y;
                // An offset of 0 means the field is absent, and the version written is 0.
                int offset = metadataList.a(4);
                extras.putInt(EXTRA_EMOJI_METADATA_VERSION,
                        offset != 0 ? ((ByteBuffer) metadataList.c0).getInt(offset + metadataList.X) : 0);
                // Replace-all is always written as false.
                outAttrs.extras.putBoolean(EXTRA_EMOJI_REPLACE_ALL, false);
            }
        }
    }

    /**
     * @see #deleteSurroundingTextInCodePoints(int, int)
     *
     * @see android.view.inputmethod.InputConnectionWrapper#deleteSurroundingText(int, int)
     */
    @Override
    public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {

        Editable editable = mEditText.getEditableText();
        // The helper gets the first chance, with lengths counted in chars (false). The wrapped
        // connection runs only when s returns false.
        return da.d_2.s(this, editable, beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * Lets the helper handle the deletion first and falls back to the wrapped connection when
     * the helper does not handle it.
     *
     * @see android.view.inputmethod.InputConnectionWrapper#deleteSurroundingTextInCodePoints(int,
     * int)
     */
    @Override
    public final boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {

        Editable editable = mEditText.getEditableText();

        // This is the same order as deleteSurroundingText, but here the lengths are in code points
        // (true).
        return da.d_2.s(this, editable, beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
