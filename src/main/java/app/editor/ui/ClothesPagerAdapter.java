/*
 * Builds the pages of a ViewPager2 from the clothes panel's static category list, one page per
 * entry, each a new ClothesListFragment whose ClothType is passed as the serializable "clothType"
 * argument.
 */
package app.editor.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ClothesPagerAdapter extends FragmentStateAdapter {
    public ClothesPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int i) {
        // getItemCount reads the same list, so positions run from 0 to size - 1 and each maps to
        // one category; every entry is cast to ClothType.
        ClothType clothType = (ClothType) EditorClothesSubFragment.categories.get(i);
        Fragment clothesListFragment = new ClothesListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("clothType", clothType);
        clothesListFragment.setArguments(bundle);
        return clothesListFragment;
    }

    @Override
    public final int getItemCount() {
        return EditorClothesSubFragment.categories.size();
    }
}
