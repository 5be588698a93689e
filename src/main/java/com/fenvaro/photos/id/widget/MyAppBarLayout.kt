/*
 * Returns the app bar's stock behavior, but whenever that behavior is a BaseBehavior it first
 * attaches an AppBarDragCallback built with 14, doing so again on every call.
 */
package com.fenvaro.photos.id.widget

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import behaviors.AppBarDragCallback
import com.google.android.material.appbar.AppBarLayout

class MyAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return super.getBehavior().also {
            if (it is AppBarLayout.BaseBehavior<AppBarLayout>) {
                it.setDragCallback(AppBarDragCallback(14))
            }
        }
    }
}
