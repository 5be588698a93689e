/*
 * Emits the color wrapped in a BackgroundColorAction on defaultState, unlike ColorPublishJob,
 * which emits it on selectedBackground.
 */
package app.backgrounds.tasks

import com.fenvaro.photos.id.common.data.bean.BackgroundColor

class ColorUpdateJob(
    private val owner: EditorViewModel,
    private val color: BackgroundColor,
) {

    suspend fun execute() {
        owner.defaultState.emit(BackgroundColorAction(color))
    }
}
