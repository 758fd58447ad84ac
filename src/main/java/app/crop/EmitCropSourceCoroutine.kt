package app.crop

import android.net.Uri
import app.media.editor.BitmapStore
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

internal suspend fun FlowCollector<Uri>.emitCropSource() {
    // Emits exactly one Uri, built from BitmapStore's temp file path.
    val outputUri = Uri.fromFile(File(BitmapStore.tempFilePath()))
    emit(outputUri)
}
