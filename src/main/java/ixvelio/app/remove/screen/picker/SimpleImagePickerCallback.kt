/*
 * One function object serves several SimpleImagePickerActivity callbacks, chosen by the id given
 * at construction. Ids 0 and 2 take a permission grant as a Boolean, and id 1 takes paging load
 * states and rebuilds the grid models once appending reaches the end. Other ids take a
 * PermissionOption: ordinal 0 requests permissions again with an id 2 callback, and ordinal 1
 * opens this app's system settings page.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates

// Callbacks of SimpleImagePickerActivity, selected by id
class SimpleImagePickerCallback(
    private val activity: SimpleImagePickerActivity,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            0, 2 -> invoke(value as Boolean)
            1 -> {
                val loadStates = value as CombinedLoadStates
                if (loadStates.append.endOfPaginationReached) {
                    activity.imagePickerController.requestModelBuild()
                }
            }
            else -> {
                val option = value as PermissionOption
                when (option.ordinal) {
                    0 -> activity.permissionCheck.requestPermissions(
                        SimpleImagePickerCallback(activity, 2),
                        false
                    )
                    1 -> {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    fun invoke(granted: Boolean) {
        when (id) {
            0 -> {
                if (granted) {
                    activity.viewModel.reset()
                }
            }
            else -> {
                // Any id other than 0 refreshes the update-permission banner from current access
                // before it reloads on a grant.
                activity.binding!!.layoutUpdatePermission.isVisible =
                    activity.permissionCheck.hasPartialMediaAccess()
                if (granted) {
                    activity.viewModel.reset()
                }
            }
        }
    }
}
