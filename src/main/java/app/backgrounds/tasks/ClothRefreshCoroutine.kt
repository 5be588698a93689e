/*
 * Emits DefaultEvent.Dismiss into the editor view model's defaultState flow.
 */
package app.backgrounds.tasks

suspend fun EditorViewModel.getClothRefreshCoroutine() =
    defaultState.emit(DefaultEvent.Dismiss)
