/*
 * Loads a bitmap through the view model's handle from its source value, passing an empty string
 * when source is null, and returns it as Bitmap?.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap

class TextLoadTask(val viewModel: CropViewModel) {

    suspend operator fun invoke(): Bitmap? {
        return viewModel.handle.loadBitmap(viewModel.source.orEmpty()) as Bitmap?
    }
}
