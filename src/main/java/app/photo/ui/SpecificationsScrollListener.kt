package app.photo.ui

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.fragment.SpecificationsFragment

// Scroll listener of the specification list (MultiScrollListener kind 4): keeps the category tabs
// following the list.
class SpecificationsScrollListener(val fragment: SpecificationsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The first scroll after enableAnimation is cleared only re-enables it; later
        // scrolls sync the category.
        if (fragment.enableAnimation) {
            Log.e("SpecificationsFragment", "SpecificationsFragment.kt--onScrolled: ")
            fragment.syncCategorySelection(fragment)
        } else {
            fragment.enableAnimation = true
        }
    }
}
