package app.idphoto.callbacks

import app.category.CategoryPapers
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.fragment.SpecificationsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

suspend fun CoroutineScope.countryFlowCollector(fragment: SpecificationsFragment) {
    val viewModel = fragment.viewModel.value
    val selectedCode = fragment.countryCode

    (viewModel.categoryFlow as Flow<List<CategoryPapers>>)
        .map { groups ->
            // Each non-empty group contributes its category (with the group size) followed by its
            // specifics, the selected country's specifics first and the order kept otherwise.
            groups.filter { it.specifics.isNotEmpty() }.flatMap { papers ->
                // This mutates the category in place, so its selectionLimit stays set to the
                // group size, e.g. 3 specifics give 3.
                papers.category.selectionLimit = papers.specifics.size
                listOf(papers.category) +
                    (papers.specifics as List<SpecificIDPhoto>).sortedBy { it.locale != selectedCode }
            }
        }
        .collect(SpecificationsUpdate(fragment, 0))
}
