package app.editor.ui

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * The view binding of the clothes panel (EditorClothesSubFragment, layout
 * photoid_fragment_multi_tab). The collectors name the none button clearButton and the pager pager.
 */
class ClothesTabsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val toggleButton: AppCompatImageButton,
    @JvmField val noneButton: AppCompatImageButton,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
) {
    @JvmField val clearButton = noneButton
    @JvmField val pager = viewPager
}
