/*
 * Wraps one target object per instance and implements many unrelated callback interfaces by
 * casting that target to whatever type each callback needs. Each constructor decides what target
 * holds, such as a platform-specific window controller, a map, an int-array flow or an
 * ActivityOptions object. Each override reads or changes only the target it was built for, so
 * calling a method meant for another role fails with a ClassCastException. The instance keeps no
 * state of its own beyond target.
 */
package app.adapter2

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.fragment.app.A_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.action.ActionCallback
import app.album.MediaPickerFragment
import app.holder.ValueHolder
import app.list.ItemClickListener
import app.media.ItemUpdater
import app.provider.ValueProvider
import app.scale.ViewStateListener
import com.bumptech.glide.d_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView
import com.fenvaro.photos.id.fragment.SpecificFragment
import com.fenvaro.photos.id.widget.MyAppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.Serializable
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import k.h_2
import k.j_2
import p1.T_2
import r.c0_2
import r.u_2
import u.a_2
import v0.b_2
import app.view.A0_2
import app.view.Q_2
import app.view.s_2
import app.view.w0_2
import app.view.x0_2
import app.view.y0_2
import app.view.z0_2
import ya.L_2
import ya.Z_2

class DelegatingAdapter : U3.c_2, h_2, ViewStateListener, s_2, ActionCallback, ItemClickListener, U3.d_2,
    ValueProvider, ItemUpdater, H.c_2<Void?> {

    /**
     * Shared by every override, and cast on each call. It never changes after construction.
     */
    @JvmField
    val target: Any?

    constructor(window: Window, view: View) {

        val controller = androidx.viewpager2.widget.j_2(view)
        // The checks run from newest API level to oldest, so the first one that matches wins. For
        // example, API 33 fails the VANILLA_ICE_CREAM check and passes R, giving z0_2.
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            A0_2(window, controller)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            z0_2(window, controller)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            y0_2(window, controller)
        } else {
            x0_2(window, controller)
        }

    }

    constructor(target: Any?) {

        this.target = target

    }

    constructor(type: Int, active: Boolean){

        target = when (type) {
            // Any type other than 17 gets an empty HashMap.
            17 -> a_2.a.b(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            else -> HashMap<Any?, Any?>()
        }

    }

    constructor(source: androidx.viewpager2.widget.j_2){

        // Copies source.Y into a new HashMap before wrapping it, so later changes to source.Y do
        // not appear here, and callers cannot change the wrapped map.
        @Suppress("UNCHECKED_CAST")
        target = Collections.unmodifiableMap(
            HashMap<Any?, Any?>(
                source.Y as HashMap<Any?, Any?>
            )
        )

    }

    constructor(count: Int) {

        // Starts with count zero entries, one counter per index, which bumpTableIds later
        // increments.
        target = L_2.c(IntArray(count))

    }

    override fun A(
        menu: j_2,
        item: MenuItem): Boolean {

        val g0 = (target as BottomNavigationView).g0
        // Returns false when the navigation view has no g0. Otherwise it returns the negation of
        // g0.b(item).
        return g0 != null && !g0.b(item)

    }

    override fun I(menu: j_2) {
    }

    override fun H(throwable: Throwable) {

        val session = target as c0_2
        // Takes the session's lock, so the state read and the e() call cannot interleave with
        // other work guarded by session.a.
        synchronized(session.a) {
            session.d.p()
            val state = u_2.i(session.j)
            // Only states 4, 5 or 6 lead to logging and e(). A CancellationException is never
            // treated as a failure here.
            if ((state == 4 || state == 5 || state == 6) && throwable !is CancellationException) {
                d_2.E(
                    "CaptureSession", ("Opening session with fail "
                            + u_2.k(session.j)), throwable
                )
                session.e()
            }
        }

    }

    override fun getValue(): Any? {

        return (target as ValueHolder).value

    }

    override fun b(value: Void?) {}

    override fun c(resultCode: Int, diagnostics: Serializable?) {

        var diagObs = ""
        when (resultCode) {
            1 ->
                diagObs = "RESULT_INSTALL_SUCCESS"

            2 ->
                diagObs = "RESULT_ALREADY_INSTALLED"

            3 ->
                diagObs = "RESULT_UNSUPPORTED_ART_VERSION"

            4 ->
                diagObs = "RESULT_NOT_WRITABLE"

            5 ->
                diagObs = "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 ->
                diagObs = "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 ->
                diagObs = "RESULT_IO_EXCEPTION"

            8 ->
                diagObs = "RESULT_PARSE_EXCEPTION"

            10 ->
                diagObs = "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 ->
                diagObs = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Codes 6, 7 and 8 are logged as errors together with diagnostics. Every other code is
        // logged at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", diagObs)
        } else {
            Log.e("ProfileInstaller", diagObs, diagnostics as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode

    }

    override fun d() {

        (target as SpecificFragment).openGallery()

    }

    override fun e() {

        (target as SpecificFragment).takePhotoWithPermission()

    }

    suspend fun emit(collector: T_2) {

        @Suppress("UNCHECKED_CAST")
        (target as Z_2<IntArray>).b(collector)

    }

    /**
     * Adds one to the counter at each index named in tableIds. For old [3,0,5] and ids {0,2},
     * updated is [4,0,6]. Ids outside the array's range are ignored.
     */
    fun bumpTableIds(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) {
            // With no ids, it returns before touching the flow.
            return
        }
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val stateFlow = target as Z_2<IntArray>
            val old = stateFlow.j()
            val updated = (old.indices).map { tableId ->
                if (tableIds.contains(tableId)) old[tableId] + 1 else old[tableId]
            }.toIntArray()
            // The whole array is rebuilt from a fresh j() read and retried until i(old, updated)
            // accepts it.
            if (stateFlow.i(old, updated)) {
                break
            }
        }
    }

    override fun h() {

        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")

    }

    override fun onItemUpdated(item: MediaItem) {
        val mediaItem = (target as BaseDetailFragment).getSelectedItem()
        mediaItem?.let {
            // Copies status and label only when the update has the same id as the currently
            // selected item. A null selection is ignored.
            if (it.id == item.id) {
                it.status = item.status
                it.label = item.label
            }
        }
    }

    override fun buildBundle(item: MenuItem): Bundle {

        val bundle = Bundle()
        val itemId = item.itemId
        val view = target as IDPhotoChangeBgView
        // Color items carry the background color, and size items carry the border stroke and
        // color. Any other item gets an empty bundle.
        if (itemId == app.R.id.item_color) {
            bundle.putParcelable("backgroundColor", view.backgroundColor)
        } else if (itemId == app.R.id.item_size) {
            bundle.putInt("borderStroke", view.borderSize)
            bundle.putInt("borderColor", view.borderColor)

        }
        return bundle

    }

    override fun clearFlag() {

        (target as SubsamplingScaleImageView).q0 = false

    }

    override fun onRemoveItem(view: View, position: Int) {

        // Negative positions and positions past the end of the list are ignored.
        if (position > -1) {
            val fragment = target as MediaPickerFragment
            val selectedItems = fragment.selectedItems
            if (position < selectedItems.size) {
                // The item is read before removeAt so it can still be passed to the selection-list
                // fragment.
                val item = selectedItems[position]
                fragment.mSelectListFragment.removeSelectedItem(item)
                selectedItems.removeAt(position)
                // Notifies the adapter after the list shrinks, so the adapter sees the new size,
                // and then refreshes the selection state.
                fragment.mSelectedAdapter.notifyItemRemoved(position)
                fragment.updateSelectState()
            }
        }

    }

    override fun u(v: View, insets: w0_2): w0_2 {

        val layout = target as MyAppBarLayout
        Q_2.a
        // Insets are stored only when the layout fits system windows. Otherwise null is stored.
        val newInsets = if (layout.fitsSystemWindows) insets else null
        if (!Objects.equals(layout.lastInsets, newInsets)) {
            layout.lastInsets = newInsets
            // Draws only when there is a status bar foreground and a positive top inset. Layout is
            // requested only when the stored insets change.
            layout.setWillNotDraw(!(layout.statusBarForeground != null && layout.topInset > 0))
            layout.requestLayout()
        }

        // The insets pass through unchanged.
        return insets
    }

    companion object {

        @JvmStatic
        fun fromSceneTransition(
            activity: A_2,
            vararg sharedElements: b_2<View, String>
        ): DelegatingAdapter {
            return DelegatingAdapter(
                ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    *Array(sharedElements.size) { i ->
                        val element = sharedElements[i]
                        // Converts each b_2 into a platform Pair by casting its a to View and its
                        // b to String.
                        Pair.create(element.a as View, element.b as String)
                    })
            )
        }

    }
}
