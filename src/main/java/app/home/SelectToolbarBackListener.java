package app.home;

import android.view.View;

/**
 * The toolbar's back arrow on "my ID photos": the same as the back key (PhotoSelectFragment's role
 * of ClickActionListener, index 0).
 */
public final class SelectToolbarBackListener implements View.OnClickListener {
        public final PhotoSelectFragment target;

        public SelectToolbarBackListener(PhotoSelectFragment target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
                    ((PhotoSelectFragment) this.target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
