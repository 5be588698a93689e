/*
 * Collects the flow that f_2.g returns for the DAO's database, the name IDPhotoSpecific and
 * IdPhotoQuery(8), passing each emission to StateObserver(1, fragment).
 */
package app.photo.ui

import app.idphoto.data.IdPhotoQuery
import app.ui.handlers.StateObserver
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment

class SearchFragmentCoroutine(private val fragment: SearchFragment) {
    suspend operator fun invoke() {
        val dao = fragment.viewModel.value.dao
        val observer = StateObserver(1, fragment)
        com.bumptech.glide.f_2.g(
            dao.database,
            false,
            arrayOf("IDPhotoSpecific"),
            IdPhotoQuery(8)
        ).collect(observer)
    }
}
