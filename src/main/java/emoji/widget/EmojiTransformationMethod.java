package emoji.widget;

import I0.k_2;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * A transformation method wrapper that can transform strings into versions with Emojis <u>after the
 * transformation</u> (e.g. hide characters for passwords).
 *
 */
public final class EmojiTransformationMethod implements TransformationMethod {

    /**
     * Stores the TransformationMethod instance to be wrapped.
     */
    public final TransformationMethod mTransformation;

    /**
     * Constructor
     *
     * @param transformation the transformation method to be wrapped
     */
    public EmojiTransformationMethod(final TransformationMethod transformation) {
        mTransformation = transformation;
    }

    @Override
    public final CharSequence getTransformation(final CharSequence charSequence, final View view) {
        // skip if editor is in edit mode
        if (view.isInEditMode()) {
            // In edit mode, the raw text is returned and even the wrapped method is not applied.
            return charSequence;
        }

        CharSequence charSequence1 = charSequence;

        if (mTransformation != null) {
            // The delegate runs first, so emoji processing sees the already transformed text. With
            // no delegate, the input is used as is.
            charSequence1 = mTransformation.getTransformation(charSequence, view);
        }

        // only process a non-null result when the load state is 1
        if (charSequence1 == null || k_2.a().b() != 1) {
            // A null result from the delegate is returned unprocessed.
            return charSequence1;
        }

        return k_2.a().e(charSequence1, 0, charSequence1.length());
    }

    @Override
    public final void onFocusChanged(final View view, final CharSequence charSequence,
            final boolean b, final int i, final Rect rect) {
        // Focus changes are forwarded only when a delegate exists.
        if (mTransformation != null) {
            mTransformation.onFocusChanged(view, charSequence, b, i, rect);
        }
    }
}
