package permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Asks for the storage permissions (PermissionUtils.storagePermissions) when they are not granted,
 * and runs onGranted once the user grants them. False when nothing had to be asked: the caller goes
 * on at once.
 */
fun Fragment.requestStoragePermissionIfNeeded(onGranted: () -> Unit): Boolean {
    val permissions = PermissionUtils.storagePermissions()
    if (PermissionUtils.hasPermissions(permissions, requireContext())) {
        return false
    }
    val registry = requireActivity().activityResultRegistry
    lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
    launcher = registry.register("request_storage_permission", ActivityResultContracts.RequestMultiplePermissions()) { result ->
        launcher.unregister()
        if (result.isNotEmpty() && result.values.all { it }) {
            onGranted()
        }
    }
    launcher.launch(permissions)
    return true
}
