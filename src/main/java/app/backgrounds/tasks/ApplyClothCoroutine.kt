/*
 * Emits the given cloth item into the view model's clothState flow.
 */
package app.backgrounds.tasks

import com.fenvaro.photos.id.common.data.clothes.ClothItem

suspend fun AutoClothViewModel.getApplyClothCoroutine(
    item: ClothItem
) = clothState.emit(item)
