/*
 * Compresses the mask bitmap through the view model's handle on the IO dispatcher under the fixed
 * name "mask_bitmap" and returns the String that compressBitmap yields.
 */
package ixvelio.app.remove.screen.removebg.crop

import app.media.editor.compressBitmap
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaskBitmapTask(
    val viewModel: CropViewModel,
    val bitmap: Bitmap,
) {

    suspend operator fun invoke(): String? {
        // handle is read on the calling thread, before the switch to IO.
        val bitmapEditor = viewModel.handle
        return withContext(Dispatchers.IO) {
            bitmapEditor.compressBitmap(bitmap, "mask_bitmap")
        }
    }
}
