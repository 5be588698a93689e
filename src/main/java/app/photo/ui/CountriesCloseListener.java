package app.photo.ui;

import android.view.View;

import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;

/**
 * Toolbar navigation of the country list (ClickHandler kind 4): hides the keyboard, then goes back
 * as the system back press does.
 */
public final class CountriesCloseListener implements View.OnClickListener {
    public final CountriesFragment countriesFragment;

    public CountriesCloseListener(CountriesFragment countriesFragment) {
        this.countriesFragment = countriesFragment;
    }

    @Override
    public void onClick(View view) {
        countriesFragment.hideKeyboard();
        countriesFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
