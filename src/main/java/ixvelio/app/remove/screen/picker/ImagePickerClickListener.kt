/*
 * Routes a click to ImagePickerActivity by the id fixed at construction, so one class serves
 * several buttons.
 */
package ixvelio.app.remove.screen.picker

import android.view.View
import androidx.core.view.isVisible

/** Clicks of ImagePickerActivity: 0 back, 1 the album list, 2 the camera, 3 the partial-access banner. */
class ImagePickerClickListener(private val activity: ImagePickerActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any id other than 0, 1 or 2 opens the permission sheet.
        when (id) {
            0 -> activity.onBackPressed()
            // Flips the album list's visibility; binding must be set by then or the !! throws.
            1 -> activity.setAlbumVisible(!activity.binding!!.layoutAlbum.isVisible)
            2 -> activity.onCancel()
            else -> UpdatePermissionBottomSheet.companion.show(
                activity, activity.supportFragmentManager, ImagePickerCallback(activity, 4)
            )
        }
    }
}
