/*
 * Collects autoClothEnabledAlias into a ClothesStateCollector tagged 1, only while the fragment's
 * lifecycle is at least STARTED. Below that state, collection is cancelled and restarts later.
 */
package app.editor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment

class ClothesSecondFlowCoroutine(private val fragment: EditorClothesSubFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.autoClothEnabledAlias.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.STARTED
        ).collect(ClothesStateCollector(fragment, 1))
    }
}
