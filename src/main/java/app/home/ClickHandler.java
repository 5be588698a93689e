/*
 * Forwards clicks on HomeFragment's drawer rows to the fragment, naming each row by the view id of
 * its ConstraintLayout.
 */
package app.home;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.activity.HomeFragment;

public final class ClickHandler implements View.OnClickListener {
        public final HomeFragment fragment;
        public final ConstraintLayout layout;
        public final int index;

        public ClickHandler(HomeFragment fragment, ConstraintLayout layout, int index) {
            this.index = index;
            this.fragment = fragment;
            this.layout = layout;
        }

        @Override
        public final void onClick(View view) {
            // Every index, 0 to 4 or any other, makes the same call, so the index never changes
            // the outcome. The layout's id is read at click time, so an id set after construction
            // is the one passed.
            switch (this.index) {
                case 0:
                    fragment.handleDrawerItem(this.layout.getId());
                    return;
                case 1:
                    fragment.handleDrawerItem(this.layout.getId());
                    return;
                case 2:
                    fragment.handleDrawerItem(this.layout.getId());
                    return;
                case 3:
                    fragment.handleDrawerItem(this.layout.getId());
                    return;
                case 4:
                    fragment.handleDrawerItem(this.layout.getId());
                    return;
                default:
                    fragment.handleDrawerItem(this.layout.getId());

            }
        }
    }
