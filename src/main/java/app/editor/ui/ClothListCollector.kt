package app.editor.ui

import app.clothes.ClothType
import app.editor.adapters.ClothAdapter
import com.fenvaro.photos.id.common.data.clothes.Clothes
import kotlinx.coroutines.flow.FlowCollector

/**
 * A clothes page's list (PhotoFlowCollector's kind 1, moved out of that merged collector): the
 * clothes of the page's type go to its adapter.
 */
class ClothListCollector(val clothType: ClothType, val adapter: ClothAdapter) : FlowCollector<Clothes?> {

    override suspend fun emit(value: Clothes?) {
        // A null Clothes leaves the adapter showing its previous list.
        if (value != null) {
            val cloths = when (clothType) {
                ClothType.MEN -> value.menClothes
                ClothType.WOMEN -> value.womenClothes
                ClothType.KIDS -> value.kidsClothes
                else -> emptyList()
            }
            adapter.submitList(cloths)
        }
    }
}
