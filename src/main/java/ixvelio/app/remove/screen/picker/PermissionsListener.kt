package ixvelio.app.remove.screen.picker

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import ixvelio.app.remove.screen.video.picker.VideoPermissionRequester

/**
 * Dexter's answer for the media pickers. Kind 0 serves PermissionChecker, kind 1
 * VideoPermissionRequester; either way the callback learns whether media can now be listed,
 * partial access (Android 14) included.
 */
class PermissionsListener(
    private val kind: Int,
    private val requester: Any,
    private val callback: (Boolean) -> Unit
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        val partial = when (kind) {
            0 -> (requester as PermissionChecker).hasPartialMediaAccess()
            else -> (requester as VideoPermissionRequester).hasPartialMediaAccess()
        }
        callback(report.areAllPermissionsGranted() || partial)
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }
}
