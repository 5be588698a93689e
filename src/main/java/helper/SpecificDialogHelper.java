package helper;

import app.language.picker.FragmentEventListener;

import com.fenvaro.photos.id.fragment.SpecificFragment;

/**
 * Loading-dialog listener of the spec detail screen: a refresh request reopens the gallery to pick
 * another photo, as the home screen's listener reopens its image picker.
 */
public final class SpecificDialogHelper implements FragmentEventListener {
    public final SpecificFragment fragment;

    public SpecificDialogHelper(SpecificFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.openGallery();
    }
}
