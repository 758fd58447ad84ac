/*
 * Turns the cut-out editor's refined mask into a pair of file URIs. run reads the photo path from
 * the view model's state and writes the mask as a PNG to a fresh temporary path through the view
 * model's bitmap handler. It then wraps both paths as file URIs; a missing photo path, mask or
 * saved file yields null.
 */
package cutouteditor

import android.graphics.Bitmap
import android.net.Uri
import app.media.editor.BitmapLoader
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Writes the refined [mask] next to the photo and hands both back as RemovedImageData. */
class CutoutBitmapJob(private val viewModel: EditorViewModel, private val mask: Bitmap?) {
    /**
     * Runs on the IO dispatcher because the mask is compressed and written to disk here.
     */
    suspend fun run(): RemovedImageData? = withContext(Dispatchers.IO) {
        val origin = viewModel.uiStateFlow.value.originPath ?: return@withContext null
        val refined = mask ?: return@withContext null
        val path = viewModel.bitmapHandler.saveBitmap(refined, BitmapLoader.createTempFilePath(), Bitmap.CompressFormat.PNG)
            ?: return@withContext null
        RemovedImageData(Uri.fromFile(File(origin)), Uri.fromFile(File(path)))
    }
}
