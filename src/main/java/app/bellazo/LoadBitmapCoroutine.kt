/*
 * Reads a task's original image file into a Compose bitmap state.
 */
package app.bellazo

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.BellaZoTask

/** Loads the bitmap of the task's original file into [bitmapState], or null without a path. */
class LoadBitmapCoroutine(
    val bellaZoTask: BellaZoTask,
    val bitmapState: MutableState<Bitmap?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val originPath: String? = bellaZoTask.originPath
        val originalBitmap: Bitmap? = if (originPath != null) {
            // Only decoding runs on IO; execution returns to the caller's dispatcher before the
            // state is written.
            withContext(Dispatchers.IO) {
                decodeBitmap(originPath)
            }
        } else {
            null
        }

        // Assigned even when null, so a task without a path clears a previously shown bitmap.
        bitmapState.value = originalBitmap
    }
}
