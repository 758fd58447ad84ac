/*
 * Turns the update-permission sheet's choice into an action on the activity. Asking again re-runs
 * the access request without accepting partial access; the settings option opens this app's
 * details page in system settings.
 */
package ixvelio.app.remove.screen.video.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ixvelio.app.remove.screen.picker.PermissionOption

/** Kind 2: what the update-permission sheet chose; ask for the videos again, or open settings. */
class VideoPickerCallback(private val activity: VideoPickerActivity, private val kind: Int) : (PermissionOption) -> Unit {
    override fun invoke(option: PermissionOption) {
        when (option) {
            PermissionOption.REQUEST_AGAIN -> activity.requestVideoAccess(false)
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" uri naming the app, which
            // Uri.fromParts builds here.
            PermissionOption.OPEN_SETTINGS -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
