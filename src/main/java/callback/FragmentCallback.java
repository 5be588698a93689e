package callback;

import androidx.fragment.app.Fragment;

import listener.ColorChangedListener;

/**
 * The colour square's listener (ColorPickerView): the picker fragment that takes its colour.
 */
public final class FragmentCallback implements ColorChangedListener {
    public final Fragment fragment;

    public FragmentCallback(Fragment fragment) {
        this.fragment = fragment;
    }
}
