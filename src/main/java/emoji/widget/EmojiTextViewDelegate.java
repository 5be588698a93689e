/*
 * Guards an EmojiTextViewHelper so that its calls run only while k_2.k is non-null. Otherwise each
 * method returns its input unchanged or does nothing.
 */
package emoji.widget;

import I0.k_2;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * Forwards to {@link EmojiTextViewHelper} only once EmojiCompat has an instance.
 *
 */
public final class EmojiTextViewDelegate extends x3.a_2 {

    public final EmojiTextViewHelper mTextViewHelper;

    /**
     * Constructor
     *
     * @param textView TextView
     */
    public EmojiTextViewDelegate(final TextView textView) {
        mTextViewHelper = new EmojiTextViewHelper(textView);
    }

    @Override
    public final boolean G() {
        // Reads the helper's field directly, so it reports a flag stored by R even before k_2.k is
        // set.
        return mTextViewHelper.enabled;
    }

    @Override
    public final void Q(boolean doRefresh) {
        // Without k_2.k no refresh happens, even when doRefresh is true.
        if (k_2.k == null) {
            return;
        }
        mTextViewHelper.Q(doRefresh);
    }

    @Override
    public final void R(final boolean enabled) {
        if (k_2.k == null) {
            // only remember the flag until EmojiCompat is available
            mTextViewHelper.enabled = enabled;
        } else {
            mTextViewHelper.R(enabled);
        }
    }

    @Override
    public final TransformationMethod Y(
            final TransformationMethod transformationMethod) {
        // With k_2.k null, the caller's method comes back as it is, neither wrapped nor unwrapped.
        if (k_2.k == null) {
            return transformationMethod;
        }
        return mTextViewHelper.Y(transformationMethod);
    }

    @Override
    public final InputFilter[] t(final InputFilter[] filters) {
        // Likewise, no emoji filter is added or removed while k_2.k is null.
        if (k_2.k == null) {
            return filters;
        }
        return mTextViewHelper.t(filters);
    }
}
