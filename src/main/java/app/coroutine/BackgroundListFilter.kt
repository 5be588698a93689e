package app.coroutine

import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import kotlinx.coroutines.flow.FlowCollector

/**
 * The background list's kinds of MappingTransform, moved out of it (the editor view model's
 * colour tabs, FlowAdapter): each list goes on filtered.
 */
class BackgroundListFilter(
    val next: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 4 and 5 split one list: 4 keeps unselected colours, 5 keeps selected ones.
            4 -> {
                next.emit((value as List<BackgroundColor>).filter {
                    !(it.isSelected)
                })
            }
            5 -> {
                next.emit((value as List<BackgroundColor>).filter {
                    it.isSelected
                })
            }
        }
    }
}
