/*
 * Cancels a NewFileDialog when a view is clicked.
 */
package app.home;

import android.view.View;

import app.dialog.NewFileDialog;

public final class ClickActionListener implements View.OnClickListener {
        public final int index;
        public final Object target;

        public ClickActionListener(int index, Object target) {
            this.index = index;
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            // The target is a NewFileDialog (index 0, PhotoSelectFragment's toolbar back, moved to
            // SelectToolbarBackListener).
            switch (this.index) {
                // This is the only branch, so every index casts the target to NewFileDialog. A
                // target of any other type throws ClassCastException on click.
                default:
                    ((NewFileDialog)this.target).cancel();

            }
        }
    }
