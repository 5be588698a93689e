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
            // The index fixes the target's type: 0 needs a PhotoSelectFragment, any other value a
            // NewFileDialog. A mismatch throws ClassCastException.
            switch (this.index) {
                case 0:
                    ((PhotoSelectFragment) this.target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    break;
                default:
                    ((NewFileDialog)this.target).cancel();

            }
        }
    }
