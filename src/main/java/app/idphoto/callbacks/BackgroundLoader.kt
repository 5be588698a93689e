/*
 * Hands each value of the view model's globalSettings flow to an InitCoroutine built from the
 * given fragment and views.
 */
package app.idphoto.callbacks

import android.view.ViewGroup
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.backgroundLoader(
    fragment: ChangeBackgroundFragment,
    bgView: IDPhotoChangeBgView,
    container: ViewGroup,
    navView: BottomNavigationView,
    toolbarContainer: ViewGroup
) {
    val viewModel = fragment.viewModel

    // collectLatest cancels an InitCoroutine call that is still running when a newer settings
    // value arrives, and this call suspends until the flow ends.
    viewModel.globalSettings.collectLatest(
        InitCoroutine(container, toolbarContainer, bgView, fragment, navView)
    )
}
