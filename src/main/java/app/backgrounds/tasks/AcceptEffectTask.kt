package app.backgrounds.tasks

/**
 * The colour picker's answer (ConfirmClickListener): accepted keeps the picked colour
 * (ResetPreviewRequest), otherwise the colour from before the picker comes back
 * (ResetItemRequest); either closes the picker.
 */
class AcceptEffectTask(
    private val accepted: Boolean,
    private val owner: EditorViewModel,
    private val effect: EditorEffect,
) {
    suspend fun execute() {
        owner.defaultState.emit(if (accepted) ResetPreviewRequest(effect) else ResetItemRequest(effect))
    }
}

/** The picker closes and the colour it was opened for goes back to what it was. */
data class ResetItemRequest(@JvmField val effect: EditorEffect) : EditorEvent

/** The picker closes and the colour shown stays. */
data class ResetPreviewRequest(@JvmField val effect: EditorEffect) : EditorEvent
