package app.editor.ui

import app.collect.SourceFlow
import app.portrait.GuardedFlow
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment

class ClothesDebouncedFlowCoroutine(private val fragment: EditorClothesSubFragment) {

    suspend operator fun invoke() {
        val flow =
            SourceFlow(
                1,
                fragment.viewModel.categoryStateAlias
            )
        // This collector has no lifecycle gating and runs until the launching scope is cancelled.
        GuardedFlow(flow, 2).collect(ClothesStateCollector(fragment, 2))
    }
}
