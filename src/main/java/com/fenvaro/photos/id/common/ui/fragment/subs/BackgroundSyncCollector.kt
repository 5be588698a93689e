/*
 * Suspends while collecting the tab fragment's tabItems flow into a ListStateCollector wrapping
 * the given adapter.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import app.editor.adapters.BackgroundColorAdapter

internal suspend inline fun collectBackgroundSync(
    tabFragment: EditorBackgroundSubFragment.BackgroundTabFragment,
    model: BackgroundColorAdapter
) {
    tabFragment.tabItems.collect(ListStateCollector(model))
}
