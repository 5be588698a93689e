/*
 * Receives values from a flow and mirrors them onto the clothes editor panel, with the type given
 * at construction choosing the behaviour. Type 0 treats each value as the selected item and sets
 * whether the clear button is enabled. Type 1 treats it as a Boolean for the toggle button's
 * selected state. Any other type ignores the value and, if no cloth state is set yet, applies a
 * default cloth from the page the pager shows. Each emission returns Unit at once without
 * suspending.
 */
package app.editor.ui;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager2.widget.ViewPager2;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.clothes.Clothes;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.collections.CollectionsKt;
import java.util.Collections;

public final class ClothesStateCollector implements FlowCollector {
    public final EditorClothesSubFragment fragment;
    public final int type;

    public ClothesStateCollector(EditorClothesSubFragment clothesSubFragment, int i) {
        this.type = i;
        this.fragment = clothesSubFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ClothType clothType;
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        int i = 1;
        EditorClothesSubFragment editorClothesSubFragment = this.fragment;
        int i2 = this.type;
        switch (i2) {
            case 0:
                ClothItem clothItem = (ClothItem) obj;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) editorClothesSubFragment.viewBinding.clearButton;
                if (clothItem != null) {
                    if (!clothItem.equals(ClothItem.None)) {
                        i = 0;
                    }
                }
                // i ^ 1 flips the flag: i = 1 (a null or None item) gives 0 and disables the
                // button, while i = 0 (a real item) gives 1 and enables it.
                appCompatImageButton.setEnabled((i ^ 1) != 0);
                return unit;
            case 1:
                boolean booleanValue = (Boolean) obj;
                ((AppCompatImageButton) editorClothesSubFragment.viewBinding.toggleButton).setSelected(booleanValue);
                return unit;
            default:
                List clothes = EditorClothesSubFragment.categories;
                // A default is filled in only when no cloth state is set, so an existing choice is
                // not replaced; a null photoFlow value also leaves the state untouched.
                if (editorClothesSubFragment.viewModel().clothStateAlias.getValue() == null) {
                    Clothes clothes2 = (Clothes) editorClothesSubFragment.viewModel().photoFlow.getValue();
                    if (clothes2 != null) {
                        int currentItem = ((ViewPager2) editorClothesSubFragment.viewBinding.pager).getCurrentItem();
                        // The pager index is range-checked against the category list; for example,
                        // index 3 with three categories fails the check and falls back to MEN.
                        if (currentItem >= 0 && currentItem < EditorClothesSubFragment.categories.size()) {
                            z = true;
                        }
                        if (z) {
                            clothType = (ClothType) EditorClothesSubFragment.categories.get(currentItem);
                        } else {
                            clothType = ClothType.MEN;
                        }
                        List wearList;
                        switch (clothType) {
                            case MEN:
                                wearList = clothes2.getMenClothes();
                                break;
                            case WOMEN:
                                wearList = clothes2.getWomenClothes();
                                break;
                            case KIDS:
                                wearList = clothes2.getKidsClothes();
                                break;
                            default:
                                // Any other category maps to an empty list, which firstOrNull
                                // turns into null, so nothing is applied.
                                wearList = Collections.emptyList();
                                break;
                        }
                        ClothItem clothItem2 = (ClothItem) CollectionsKt.firstOrNull(wearList);
                        if (clothItem2 != null) {
                            editorClothesSubFragment.viewModel().applyCloth(clothItem2);
                        }
                    }
                }
                return unit;
        }
    }
}
