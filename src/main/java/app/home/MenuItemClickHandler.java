package app.home;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
        public final PhotoSelectFragment fragment;

        public MenuItemClickHandler(PhotoSelectFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Only this menu item switches on selection mode and reports the click as handled.
            // Other items return false.
            if (menuItem.getItemId() == 2131297133) {
                this.fragment.setSelectionMode(true);
                return true;
            }
            return false;
        }
    }
