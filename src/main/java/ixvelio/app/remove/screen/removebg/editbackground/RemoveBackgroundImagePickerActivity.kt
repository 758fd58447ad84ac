/*
 * Image picker activity for this screen that inherits all behavior from ImagePickerActivity; its
 * onCreate only calls the base implementation.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import ixvelio.app.remove.screen.picker.ImagePickerActivity

class RemoveBackgroundImagePickerActivity : ImagePickerActivity() {
    companion object {
        @JvmField val stableMarker = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
