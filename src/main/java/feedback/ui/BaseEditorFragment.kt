package feedback.ui

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import app.photo.PhotoConfig
import dialog.SizeChooseDialog as MemoryCheckSaver
import dialog.SizeDialogListener as SizeOptionListener
import util.NumberUtils
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as h_2

abstract class BaseEditorFragment : BaseFragment(), SizeOptionListener {
    /**
     * Selectable output sizes; 1200 is only offered in the pro version.
     */
    open fun getSizeOptions(): IntArray =
        if (this.checkProVersion()) {
            intArrayOf(300, 350, 450, 600, 1200)
        } else intArrayOf(300, 350, 450, 600)

    /**
     * Return last selected size for given size type
     */
    protected open fun getCurrentSize() = (PhotoConfig.getInstance().size)

    /**
     * When true, the size dialog is skipped in onUpgradeClicked.
     */
    open fun isProUnlocked(context: h_2): Boolean = false

    /**
     * Abstract methods requiring concrete implementation
     */
    protected abstract fun setSizeOption(size: Int)
    protected abstract fun onEditorReady(context: h_2)

    /**
     * Would open the purchase page, which no screen of this tree has (billing is a stand-in that
     * answers unpaid, see README): only the UI callback is read.
     */
    override fun onPhotoReady() {
        try {
            uiCallback
        } catch (err: IllegalStateException) {
            Log.e(TAG, "toProPurchasePage err: $err")
        }
    }

    override fun onSizeSelected(index: Int) {
        // index must lie within getSizeOptions(); index 4 (1200) exists only while checkProVersion()
        // is true.
        val newSizeOption = getSizeOptions()[index]

        // Only update if new selection is different from current
        if (newSizeOption != getCurrentSize()) {
            setSizeOption(newSizeOption)
        }

        val ctx = context
        ctx?.let {
            onEditorReady(it as h_2)
        }
    }

    override fun checkProVersion(): Boolean {
        try {
            uiCallback
            // true only when checkProStatus() returns without throwing IllegalStateException.
            checkProStatus()
            return true
        } catch (err: IllegalStateException) {
            Log.e(TAG, "isProVersion IllegalStateException ${err.message}")
            return false
        }
    }

    /**
     * Shows the size dialog when storage access is granted, otherwise asks for storage access.
     */
    open fun onUpgradeClicked() {
        context?.let { ctx ->
            if (this.hasStorageAccess()) {
                val context = ctx as h_2
                if (isProUnlocked(context)) {
                    return@let
                }

                val size = getCurrentSize()
                // Position of the stored size in getSizeOptions(); any other size falls back to
                // index 0 (300).
                val sizeIndex =
                    when (size) {
                        350 -> 1
                        450 -> 2
                        600 -> 3
                        1200 -> 4
                        else -> 0
                    }

                val memoryCheckSaver =
                    MemoryCheckSaver(context, this, 1, sizeIndex)
                memoryCheckSaver.showDialog()
            } else {
                showStoragePermissionRationale()
            }
        }
    }

    protected fun getAvailableMemory(): ActivityManager.MemoryInfo? {
            try {
                val info = ActivityManager.MemoryInfo()
                (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
                    info
                )
                return info
            } catch (err: IllegalStateException) {
                Log.e(TAG, "getAvailableMemory IllegalStateException ${err.message}")
            }
            // Null when requireContext() throws IllegalStateException.
            return null
        }

    companion object {
        private const val TAG = "BaseEditorFragment"

        @JvmStatic
        fun adjustPhotoSize(idPhoto: SpecificIDPhoto, dpi: Int) {
            var pixelWidth = idPhoto.pixelWidth
            var pixelHeight = idPhoto.pixelHeight

            // Flags are tested in the order 4, 2, 8, and only the first one set is applied. With
            // none set, the pixel size is kept and only dpi changes.
            if ((idPhoto.requiredSizeType and 4) == 4) {
                // Pixels go to millimetres at the photo's current dpi, then back to pixels at the
                // new dpi. For example, 600 px at 300 dpi is about 50.8 mm, which gives about 1200
                // px at 600 dpi; toInt() truncates.
                idPhoto.mmWidth =
                    NumberUtils.roundValue(idPhoto.pixelWidth * 25.4f / idPhoto.dpi)
                idPhoto.mmHeight =
                    NumberUtils.roundValue(idPhoto.pixelHeight * 25.4f / idPhoto.dpi)
                pixelWidth = ((idPhoto.mmWidth / 25.4f) * dpi).toInt()
                pixelHeight = ((idPhoto.mmHeight / 25.4f) * dpi).toInt()
            } else if ((idPhoto.requiredSizeType and 2) == 2) {
                // Inches times dpi, e.g. 2 in at 300 dpi gives 600 px.
                pixelWidth = (idPhoto.inchWidth * dpi).toInt()
                pixelHeight = (idPhoto.inchHeight * dpi).toInt()
            } else if ((idPhoto.requiredSizeType and 8) == 8) {
                pixelWidth = ((idPhoto.mmWidth / 25.4f) * dpi).toInt()
                pixelHeight = ((idPhoto.mmHeight / 25.4f) * dpi).toInt()
            }
            idPhoto.pixelWidth = pixelWidth
            idPhoto.pixelHeight = pixelHeight
            // dpi is replaced last because the millimetre branch still reads the old value.
            idPhoto.dpi = dpi
        }
    }
}
