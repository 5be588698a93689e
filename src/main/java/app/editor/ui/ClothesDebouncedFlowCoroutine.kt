package app.editor.ui

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment

class ClothesDebouncedFlowCoroutine(private val fragment: EditorClothesSubFragment) {

    suspend operator fun invoke() {
        // The add-on's first install state after the current one
        val flow =
            fragment.viewModel.categoryStateAlias.drop(1)
        // This collector has no lifecycle gating and runs until the launching scope is cancelled.
        flow.take(1).collect(ClothesStateCollector(fragment, 2))
    }
}
