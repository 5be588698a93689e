/*
 * Collects clothState into a ClothesStateCollector tagged 0, only while the lifecycle is at least
 * STARTED. Below that state, collection is cancelled and then restarted.
 */
package app.editor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment

class ClothesFlowCoroutine(private val fragment: EditorClothesSubFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.clothState.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.STARTED
        ).collect(ClothesStateCollector(fragment, 0))
    }
}
