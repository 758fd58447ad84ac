/*
 * Loads a bitmap through the view model's handle from its mask value, passing an empty string when
 * mask is null, and returns it as Bitmap?.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap

class SecondTextLoadTask(val viewModel: CropViewModel) {

    suspend operator fun invoke(): Bitmap? {
        return viewModel.handle.loadBitmap(viewModel.mask.orEmpty()) as Bitmap?
    }
}
