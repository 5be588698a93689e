/*
 * Wraps one background tab fragment in an immutable field that is set once by the constructor and
 * is never reassigned.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

public final class BackgroundFragmentHolder {
    public final EditorBackgroundSubFragment.BackgroundTabFragment fragment;

    public BackgroundFragmentHolder(EditorBackgroundSubFragment.BackgroundTabFragment backgroundTabFragment) {
        this.fragment = backgroundTabFragment;
    }
}
