/*
 * Cuts the rect region out of bitmap off the main thread by switching to the IO dispatcher and
 * resuming the caller with the result.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropBitmapTask(
    val viewModel: CropViewModel,
    val bitmap: Bitmap,
    val rect: Rect,
) {

    suspend operator fun invoke(): Bitmap? {
        return withContext(Dispatchers.IO) {
            // createBitmap throws if rect reaches past the bitmap's edges or has zero width or
            // height.
            Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
        }
    }
}
