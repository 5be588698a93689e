package app.idphoto.callbacks

import androidx.room.coroutines.createFlow
import com.fenvaro.photos.id.fragment.SpecificationsFragment
import app.idphoto.data.IdPhotoQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.idphoto.flow.CategoryMergeLambda

suspend fun CoroutineScope.specificationsLoader(fragment: SpecificationsFragment) {
    val viewModel = fragment.viewModel.value
    val selectedCountryCode = fragment.countryCode

    // Re-emits whenever the SpecificCategory table changes
    val countryCodesFlow = createFlow(
        viewModel.dao.database,
        false,
        arrayOf("SpecificCategory"),
        IdPhotoQuery(10)
    ).map { it.second }

    // Same rule as the country collector: an unknown code falls back to the first category, and an
    // empty list throws.
    val categoryListFlow = viewModel.categoryFlow.map { (categoryList, countryCodes) ->
        val index = countryCodes.indexOf(selectedCountryCode)
        categoryList.getOrNull(index) ?: categoryList[0]
    }

    // Nothing is pushed until both flows have emitted once. After that, each emission from either
    // flow pushes an update.
    combine(countryCodesFlow, categoryListFlow, CategoryMergeLambda(3, null) as suspend (Any?, Any?) -> List<*>)
        .collect(SpecificationsUpdate(fragment, 1))
}
