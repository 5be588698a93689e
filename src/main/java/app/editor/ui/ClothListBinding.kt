package app.editor.ui

import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.common.ui.widget.NestedScrollableHost

/**
 * The view binding of a clothes page (ClothesListFragment, layout fragment_cloth_list).
 */
class ClothListBinding(val root: NestedScrollableHost, val recyclerView: RecyclerView)
