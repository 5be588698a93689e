package emoji.widget;

import V1.z_2;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * A wrapper for an KeyListener that handles Emoji key events.
 *
 */
public final class EmojiKeyListener implements KeyListener {

    public final KeyListener mKeyListener;
    public final q7.e_2 mHelper;

    /**
     * @param keyListener existing KeyListener instance
     */
    public EmojiKeyListener(final KeyListener keyListener) {

        mHelper = new q7.e_2(17);
        mKeyListener = keyListener;
    }

    @Override
    public final int getInputType() {
        return mKeyListener.getInputType();
    }

    /**
     * Delete and forward delete are first offered to the emoji key handler. When it handles the
     * event, {@link MetaKeyKeyListener#adjustMetaAfterKeypress(android.text.Spannable)} is called;
     * otherwise the event goes to the delegate KeyListener.
     */
    @Override
    public final boolean onKeyDown(final View view, final Editable content, final int keyCode,
            final KeyEvent event) {

        boolean handled = false;

        // Only backward delete (false) and forward delete (true) go to z_2.p. Every other key code
        // leaves handled false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                handled = z_2.p(content, event, false);
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                handled = z_2.p(content, event, true);
                break;
            default:
        }

        // A key handled here never reaches the delegate, so the meta state is reset here instead,
        // as a listener does after its own keypress.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(content);
        }

        // Short-circuit: the delegate's onKeyDown runs only for keys z_2.p did not handle.
        return handled || mKeyListener.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public final boolean onKeyUp(final View view, final Editable text, final int keyCode,
            final KeyEvent event) {
        // Key-up, other keys and meta-state clearing always go straight to the delegate.
        return mKeyListener.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public final boolean onKeyOther(final View view, final Editable text, final KeyEvent event) {
        return mKeyListener.onKeyOther(view, text, event);
    }

    @Override
    public final void clearMetaKeyState(final View view, final Editable content, final int states) {
        mKeyListener.clearMetaKeyState(view, content, states);
    }
}
