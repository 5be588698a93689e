package app.idphoto.callbacks

import com.fenvaro.photos.id.fragment.SpecificationsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

suspend fun CoroutineScope.countryFlowCollector(fragment: SpecificationsFragment) {
    val viewModel = fragment.viewModel.value
    val selectedCode = fragment.countryCode

    viewModel.categoryFlow
        .map { (categories, codes) ->
            val index = codes.indexOf(selectedCode)
            // An unknown code gives index -1, so the first category is used. An empty list still
            // throws.
            categories.getOrNull(index) ?: categories[0]
        }
        .collect(SpecificationsUpdate(fragment, 0))
}
