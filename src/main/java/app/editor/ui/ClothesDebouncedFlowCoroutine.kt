package app.editor.ui

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment

class ClothesDebouncedFlowCoroutine(private val fragment: EditorClothesSubFragment) {

    suspend operator fun invoke() {
        // The add-on's install state (the tree's SourceFlow kind 1 over it, a merged operator that
        // is missing, taken as its first change after the current state)
        val flow =
            fragment.viewModel.categoryStateAlias.drop(1)
        // This collector has no lifecycle gating and runs until the launching scope is cancelled.
        flow.take(1).collect(ClothesStateCollector(fragment, 2))
    }
}
