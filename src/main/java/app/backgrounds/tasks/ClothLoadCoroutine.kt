/*
 * Emits DefaultEvent.Retry into the editor view model's defaultState flow.
 */
package app.backgrounds.tasks

suspend fun EditorViewModel.getClothLoadCoroutine() =
    defaultState.emit(DefaultEvent.Retry)
