/*
 * Collects the editor view model's sharedDefault flow into a PhotoFlowCollector built from the
 * fragment, the value 2 and the border adapter.
 */
package app.editor.ui

import app.editor.adapters.BorderAdapter
import app.loader2.PhotoFlowCollector
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment

class BorderSubCoroutine(
    private val fragment: EditorBorderSubFragment,
    private val adapter: BorderAdapter
) {

    suspend operator fun invoke() {
        fragment.viewModel.sharedDefault.collect(PhotoFlowCollector(fragment, 2, adapter))
    }
}
