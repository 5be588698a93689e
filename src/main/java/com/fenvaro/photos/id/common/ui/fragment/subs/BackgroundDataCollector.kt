/*
 * Suspends while collecting the tab fragment's selected-background flow, passing each value to a
 * ColorStateCollector bound to the adapter.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import app.editor.adapters.BackgroundColorAdapter

internal suspend inline fun collectBackgroundData(
    tabFragment: EditorBackgroundSubFragment.BackgroundTabFragment,
    model: BackgroundColorAdapter
) {
    tabFragment.viewModel.selectedBackgroundFlow.collect(ColorStateCollector(model, tabFragment))
}
