package utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fenvaro.photos.id.R

/** The screens of an activity's navigation host (NavHostFragment 2131296871). */
class ListUtils private constructor(private val controller: NavController) {

    /** From the shooting guide on to the camera, with the spec the guide was opened for. */
    fun start() {
        controller.navigate(R.id.id_photos_camera_fragment, controller.currentBackStackEntry?.arguments)
    }

    /** Back up to the screen before. */
    fun goBack() {
        controller.navigateUp()
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity) = ListUtils(Navigation.findNavController(activity, 2131296871))

        /** The message of a screen opened without what it shows (the print preview's paper or photo). */
        @JvmStatic
        fun with(context: Context): Toast = Toast.makeText(context, R.string.print_args_missing, Toast.LENGTH_SHORT)
    }
}
