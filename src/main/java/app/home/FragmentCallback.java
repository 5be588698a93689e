/*
 * Answers a refresh event by starting HomeFragment's image picker.
 */
package app.home;

import app.language.picker.FragmentEventListener;

import com.fenvaro.photos.id.activity.HomeFragment;

public final class FragmentCallback implements FragmentEventListener {
        public final HomeFragment fragment;

        public FragmentCallback(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onRefresh() {
            this.fragment.startImagePicker();
        }
    }
