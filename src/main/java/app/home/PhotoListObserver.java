/*
 * Reacts to each new list of saved photos on "my ID photos": it picks what fills the container
 * under the list, shows the empty view and hides the batch menu item for an empty list (the
 * reverse otherwise), then gives the list to the adapter. Every flag and view it uses lives on the
 * fragment.
 */
package app.home;

import android.app.Application;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.element.BaseElementView;
import app.util2.AdPeriodUtils;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The saved photos of "my ID photos" as they change (the PhotoSelectFragment role of the merged
 * SpecificHandler): the banner or ad element under the list, the empty view and the batch menu
 * item, and the list itself.
 */
public final class PhotoListObserver implements Observer {
    public final PhotoSelectFragment fragment;

    public PhotoListObserver(PhotoSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg) {
        // The observed value is cast to a List; its size decides the ad area and the empty view
        // below.
        List list = (List) arg;
        int itemCount = list.size();
        MenuItem menuItem = null;
        final PhotoSelectFragment photoSelectFragment = this.fragment;
        // One or two photos with hasLayoutHeight false attach the element view; zero photos, three
        // or more, or a set flag go to the banner branch, e.g. 2 photos attach the element while 5
        // create a banner.
        if (1 <= itemCount && itemCount < 3 && !photoSelectFragment.hasLayoutHeight) {
            FrameLayout adContainer = photoSelectFragment.adContainer;
            FragmentActivity activity = photoSelectFragment.getActivity();
            // A detached fragment has no activity, so nothing is attached then.
            if (activity != null) {
                Application application = activity.getApplication();
                BaseElementView.from(application).attach(activity, adContainer, true);
            }
        } else if (!photoSelectFragment.adEnabled) {
            View container = photoSelectFragment.adContainer;
            if (container != null) {
                container.setBackgroundResource(0);
            }
            // Set before the banner is made, so later list changes skip this branch while the flag
            // stays true.
            photoSelectFragment.adEnabled = true;
            FrameLayout adContainer2 = photoSelectFragment.adContainer;
            if (adContainer2 != null) {
                LinkedHashSet activeIds = AdPeriodUtils.activeIds;
                AdPeriodUtils.createBanner(photoSelectFragment.adId, photoSelectFragment, adContainer2);
            }
        }
        final Toolbar toolbar = photoSelectFragment.toolbar;
        Menu menu;
        if (toolbar != null) {
            menu = toolbar.getMenu();
        } else {
            menu = null;
        }
        if (menu != null) {
            menuItem = menu.findItem(org.fenvaro.photos.id.lib.R.id.menu_album_batch);
        }
        View contentLayout;
        if (itemCount == 0) {
            contentLayout = photoSelectFragment.contentLayout;
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        } else {
            contentLayout = photoSelectFragment.contentLayout;
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
        }
        final com.google.android.material.internal.i_2 photoAdapter = photoSelectFragment.photoAdapter;
        // The adapter takes this same list object and redraws all rows, with no diff.
        if (photoAdapter != null) {
            photoAdapter.d0 = (List) arg;
            photoAdapter.notifyDataSetChanged();
        }
    }
}
