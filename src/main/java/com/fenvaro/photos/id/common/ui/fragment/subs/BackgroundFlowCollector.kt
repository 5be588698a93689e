/*
 * Suspends while collecting the view model's sharedDefault flow, passing each value to a
 * SelectionStateCollector for the adapter and tab.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import app.editor.adapters.BackgroundColorAdapter

internal suspend inline fun collectBackgroundFlow(
    tabFragment: EditorBackgroundSubFragment.BackgroundTabFragment,
    model: BackgroundColorAdapter
) {
    tabFragment.viewModel.sharedDefault.collect(SelectionStateCollector(model, tabFragment))
}
