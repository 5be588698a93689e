/*
 * Keeps a drawer arrow icon in step with a DrawerLayout. Slide offsets become arrow progress, and
 * the open and closed events set the two ends and pass the matching value to the toggle. The
 * constructor also hooks a navigation click listener onto the toolbar.
 */
package app.home;

import V1.GiftStore;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.A_2;

import G0.DrawerListener;

import La.NavigationClickListener;

import h.DrawerArrowDrawable;

public final class DrawerToggleController implements DrawerListener {
        public final androidx.appcompat.app.b_2 toggle;
        public final DrawerLayout drawerLayout;
        public final int openRes;
        public final int closeRes;
        public final DrawerArrowDrawable arrowDrawable;

        public DrawerToggleController(DrawerLayout drawerLayout, Toolbar toolbar, A_2 activity) {
            this.toggle = new GiftStore(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
            this.drawerLayout = drawerLayout;
            this.openRes = 2131951970;
            this.closeRes = 2131951969;
            // This is built last because it reads from the toggle assigned above.
            this.arrowDrawable = new DrawerArrowDrawable(this.toggle.q());
        }

        @Override
        public void onDrawerSlide(float slideOffset) {
            // Offsets outside 0 to 1 are pinned, so 1.3 becomes 1.0 and -0.2 becomes 0.0. An
            // overshoot therefore still reaches an end and can flip the arrow.
            float clamped = Math.min(1.0F, Math.max(0.0F, slideOffset));
            this.setArrowProgress(clamped);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            this.setArrowProgress(1.0F);
            this.toggle.m(this.closeRes);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            this.setArrowProgress(0.0F);
            this.toggle.m(this.openRes);
        }

        public final void setArrowProgress(float value) {
        // The arrow flips only at the fully open and fully closed ends.
        if (value == 1f) {
            // A redraw is requested only when the flag actually changes. A value strictly between
            // 0 and 1 leaves the last flip as it was, while the progress is still applied below.
            if (!arrowDrawable.flipped) {
                arrowDrawable.flipped = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (value == 0f) {
            if (arrowDrawable.flipped) {
                arrowDrawable.flipped = false;
                arrowDrawable.invalidateSelf();
            }
        }
        arrowDrawable.setProgress(value);
    }
    }
