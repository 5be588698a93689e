/*
 * Emits the given color directly on selectedBackground, not wrapped as a defaultState action.
 */
package app.backgrounds.tasks

import com.fenvaro.photos.id.common.data.bean.BackgroundColor

class ColorPublishJob(
    private val owner: EditorViewModel,
    private val color: BackgroundColor,
) {

    suspend fun execute() {
        owner.selectedBackground.emit(color)
    }
}
