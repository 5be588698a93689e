package app.idphoto.callbacks

import androidx.room.coroutines.createFlow
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.fragment.SpecificationsFragment
import app.category.CategoryPapers
import app.idphoto.data.IdPhotoQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.idphoto.flow.CategoryMergeLambda

suspend fun CoroutineScope.specificationsLoader(fragment: SpecificationsFragment) {
    val viewModel = fragment.viewModel.value

    // Re-emits whenever the SpecificCategory table changes. The history entry always comes first,
    // ahead of the stored categories.
    val categoriesFlow = createFlow(
        viewModel.dao.database,
        false,
        arrayOf("SpecificCategory"),
        IdPhotoQuery(10)
    ).map { listOf(SpecificCategory(fragment.historyKey, R.string.history)) + (it as List<SpecificCategory>) }

    // The groups that hold specifications: a category tab is enabled only when its group is here.
    val categoryListFlow = viewModel.categoryFlow as Flow<List<CategoryPapers>>

    // Nothing is pushed until both flows have emitted once. After that, each emission from either
    // flow pushes an update.
    combine(categoriesFlow, categoryListFlow, CategoryMergeLambda(3, null) as suspend (Any?, Any?) -> List<*>)
        .collect(SpecificationsUpdate(fragment, 1))
}
