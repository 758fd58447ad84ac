/*
 * One function object serves several ImagePickerActivity callbacks, chosen by the id given at
 * construction. Ids 0, 1 and 3 take a permission result as a Boolean, id 2 takes paging load
 * states, and any other id takes a PermissionOption. Option ordinal 0 requests permissions again
 * with an id 3 callback, so that answer comes back through the Boolean path.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.update

// Callbacks of ImagePickerActivity, selected by id
class ImagePickerCallback(
    private val activity: ImagePickerActivity,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            // The cast throws ClassCastException if a caller passes a value of another type for
            // these ids.
            0, 1, 3 -> invoke(value as Boolean)
            2 -> {
                val loadStates = value as CombinedLoadStates
                // The grid models are rebuilt only once the append side reports that no more pages
                // follow.
                if (loadStates.append.endOfPaginationReached) {
                    activity.imagePickerController.requestModelBuild()
                }
            }
            else -> {
                val option = value as PermissionOption
                // Ordinal 1 opens this app's page in the system settings, and any other ordinal
                // does nothing.
                when (option.ordinal) {
                    0 -> activity.permissionCheck.requestPermissions(
                        ImagePickerCallback(activity, 3),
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
            // Id 1 records that permissions were asked for, whether or not they were granted.
            1 -> activity.viewModel.permissionRequested.update { true }
            else -> {
                // Any id other than 0 and 1 updates the banner to match current partial access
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
