package utils

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fenvaro.photos.id.R

/** The screens of an activity's navigation host (NavHostFragment 2131296871). */
class ListUtils private constructor(private val controller: NavController) {

    /** From the shooting guide on to the camera, with the spec the guide was opened for. */
    fun start() {
        controller.navigate(R.id.id_photos_camera_fragment, controller.currentBackStackEntry?.arguments)
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity) = ListUtils(Navigation.findNavController(activity, 2131296871))
    }
}
