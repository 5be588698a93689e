package emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Adds or removes emoji handling on a TextView.
 *
 */
public final class EmojiTextViewHelper extends x3.a_2 {

    public final TextView textView;
    public boolean enabled;
    public final EmojiInputFilter emojiFilter;

    /**
     * Constructor
     *
     * @param textView TextView
     */
    public EmojiTextViewHelper(final TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(textView);
    }

    /**
     * Returns whether EmojiTextViewHelper is enabled or not.
     *
     * @return true if the EmojiTextViewHelper is enabled, false otherwise. EmojiTextViewHelper is
     * enabled by default.
     */
    @Override
    public final boolean G() {
        return enabled;
    }

    /** Rewraps the current transformation method when {@code doRefresh} is true. */
    @Override
    public final void Q(boolean doRefresh) {
        if (doRefresh) {
            TransformationMethod currentMethod = textView.getTransformationMethod();
            // Rewrapping repeatedly is harmless. When enabled, an existing
            // EmojiTransformationMethod is returned as is, so only one layer ever exists.
            textView.setTransformationMethod(Y(currentMethod));
        }
    }

    /** Enables or disables emoji handling and updates transformation method and filters. */
    @Override
    public final void R(final boolean enabled) {
        // The flag must be stored before Y and t run, because both choose between wrapping and
        // unwrapping by it.
        this.enabled = enabled;

        final TransformationMethod currentMethod = this.textView.getTransformationMethod();
        // The transformation method is updated first, then the filters. Both are rebuilt from the
        // TextView's current values.
        this.textView.setTransformationMethod(Y(currentMethod));

        final InputFilter[] currentFilters = this.textView.getFilters();
        this.textView.setFilters(t(currentFilters));
    }

    /** Wraps the method when enabled, unwraps it otherwise. */
    @Override
    public final TransformationMethod Y(
            final TransformationMethod transformationMethod) {
        return this.enabled ? wrapTransformationMethodEnabled(transformationMethod)
                : unwrapTransformationMethod(transformationMethod);
    }

    /**
     * Wraps the {@code transformationMethod} with {@link EmojiTransformationMethod}.
     *
     * If the given transformation method is an instance of {@link EmojiTransformationMethod} or a
     * {@link PasswordTransformationMethod}, then the one passed in is returned.
     *
     * @param transformationMethod TransformationMethod to be wrapped.
     * @return replacement TransformationMethod
     */
    private TransformationMethod wrapTransformationMethodEnabled(
            final TransformationMethod transformationMethod) {
        // if the current value is instance of EmojiTransformationMethod do not wrap it
        if (transformationMethod instanceof EmojiTransformationMethod) {
            // Returning the same instance keeps repeated Q or R calls from nesting wrappers.
            return transformationMethod;
        }

        // if the transformation method is a password method, do not transform
        if (transformationMethod instanceof PasswordTransformationMethod) {
            // Password methods are left unwrapped, so masked text is never processed for emoji.
            return transformationMethod;
        }

        // A null method is wrapped too. The wrapper checks for a null delegate before using it.
        return new EmojiTransformationMethod(transformationMethod);
    }

    /**
     * Unwraps {@code transformationMethod} from an {@link EmojiTransformationMethod}.
     *
     * If the given transformation method is an instance of {@link EmojiTransformationMethod},
     * then the delegate method kept in {@link EmojiTransformationMethod} is returned; otherwise,
     * it returns the same instance passed in.
     *
     * @param transformationMethod TransformationMethod to be unwrapped.
     *
     * @return replacement TransformationMethod
     */
    private TransformationMethod unwrapTransformationMethod(
            final TransformationMethod transformationMethod) {
        if (transformationMethod instanceof EmojiTransformationMethod) {
            // This returns the stored delegate, which may be null if a null method was wrapped.
            return ((EmojiTransformationMethod) transformationMethod).mTransformation;
        }

        return transformationMethod;
    }


    /** Adds the emoji filter when enabled, removes it otherwise. */
    @Override
    public final InputFilter[] t(final InputFilter[] filters) {
        return this.enabled ? addEmojiInputFilters(filters) : removeEmojiInputFilters(filters);
    }

    /**
     * Adds {@link EmojiInputFilter} to given set of {@link InputFilter}s.
     *
     * @param filters filters
     *
     * @return copy of filters with {@link EmojiInputFilter}
     */
    private InputFilter[] addEmojiInputFilters(final InputFilter[] filters) {
        // check if there is already an EmojiInputFilter
        for (int i = 0, length = filters.length; i < length; i++) {
            // This is an identity check against this helper's own filter. An EmojiInputFilter
            // created elsewhere does not count as present here.
            if (filters[i] == this.emojiFilter) {
                // already added, return the current set of InputFilter
                return filters;
            }
        }

        // The result is a new array and the input array is not changed. For example, 2 filters
        // become 3, with the emoji filter at index 2.
        final InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);

        // add the filter to the end
        newFilters[newFilters.length - 1] = this.emojiFilter;
        return newFilters;
    }

    /**
     * Removes any {@link EmojiInputFilter} from given set of {@link InputFilter}s.
     *
     * @param filters the original array of {@link InputFilter}
     *
     * @return copy of filters without {@link EmojiInputFilter}
     */
    private InputFilter[] removeEmojiInputFilters(final InputFilter[] filters) {
        // put EmojiInputFilter instances into an indexed array
        final SparseArray<InputFilter> indexedFilters = new SparseArray<>(1);
        for (int i = 0; i < filters.length; i++) {
            final InputFilter testFilter = filters[i];
            // Removal matches by type, so any EmojiInputFilter is dropped, not only this helper's
            // own instance.
            if (testFilter instanceof EmojiInputFilter) {
                indexedFilters.put(i, testFilter);
            }
        }

        // When nothing matches, the same array instance is returned rather than a copy.
        if (indexedFilters.size() == 0) {
            // no emoji input filters, return the original array
            return filters;
        }

        // copy the original InputFilter array but do not copy any of the indexed EmojiInputFilters
        final int newSize = filters.length - indexedFilters.size();
        final InputFilter[] newFilters = new InputFilter[newSize];
        for (int i = 0, index = 0; i < filters.length; i++) {
            if (indexedFilters.indexOfKey(i) >= 0) {
                // it is in the list, do not copy
                continue;
            }
            newFilters[index] = filters[i];
            // index is the next free slot in newFilters, and it advances only for kept filters.
            index++;
        }

        return newFilters;
    }
}
