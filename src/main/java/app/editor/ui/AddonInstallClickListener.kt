package app.editor.ui

import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment
import com.google.android.play.core.splitinstall.SplitInstallRequest
import install.PendingClothState

/**
 * "Get" of the auto clothes offer (DialogActionClickListener's kind 0, moved out of that merged
 * listener): a missing add-on is asked for from Play Feature Delivery; its answer comes to the
 * add-on manager's listeners on the main thread.
 */
class AddonInstallClickListener(val kind: Int, val fragment: EditorClothesSubFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel()
        val component = viewModel.addonComponent
        // An install is requested only when the module is missing.
        if (!component.installed) {
            viewModel.categoryState.value = PendingClothState
            val request = SplitInstallRequest.newBuilder().addModule(component.moduleName).build()
            val main = ContextCompat.getMainExecutor(fragment.requireContext())
            component.installManager.startInstall(request)
                .addOnSuccessListener(main, component.successListener)
                .addOnFailureListener(main, component.failureListener)
        }
    }
}

/**
 * "Close" of the auto clothes offer (DialogDismissClickListener's kind 0): the dialog closes by
 * itself.
 */
class AddonDialogCloseListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
