/*
 * Turns a successful launcher result into a URI for onImageSelected; the id fixed at construction
 * picks where that URI comes from.
 */
package ixvelio.app.remove.screen.picker

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** Results of ImagePickerActivity's launchers: 0 the camera photo, 1 a cropped image. */
class ImagePickerResultCallback(private val activity: ImagePickerActivity, private val id: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != android.app.Activity.RESULT_OK) return
        val uri = when (id) {
            // Camera results carry no URI, so the view model's camera file is read instead; a null
            // file selects nothing.
            0 -> activity.getViewModel().cameraFile?.let { Uri.fromFile(it) }
            else -> result.data?.data
        }
        if (uri != null) activity.onImageSelected(uri, false)
    }
}
