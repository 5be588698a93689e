package navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

/**
 * Joins a bottom navigation to the panel graph of its controller (the editor's panels), as
 * navigation-ui's setupWithNavController would (that library is not served here): a tap opens the
 * panel with the item's id above the start panel, one of each; the checked item follows the shown
 * panel; [onSelected] runs after each tap.
 */
object PointMath {
    @JvmStatic
    fun setup(bottomView: NavigationBarView, controller: NavController, onSelected: Runnable) {
        bottomView.setOnItemSelectedListener { item ->
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(controller.graph.findStartDestination().id, inclusive = false, saveState = true)
                .build()
            val opened = try {
                controller.navigate(item.itemId, null, options)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
            onSelected.run()
            opened
        }
        controller.addOnDestinationChangedListener { _, destination, _ ->
            bottomView.menu.findItem(destination.id)?.isChecked = true
        }
    }
}
