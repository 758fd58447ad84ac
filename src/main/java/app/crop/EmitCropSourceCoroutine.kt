package app.crop

import android.net.Uri
import app.media.editor.BitmapLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.io.File

internal suspend fun FlowCollector<Uri>.emitCropSource() {
    // Emits exactly one Uri: the working copy of the picked image.
    val outputUri = Uri.fromFile(File(BitmapLoader.getImagePath()))
    emit(outputUri)
}

/** The image the crop screen works on. */
fun cropSourceFlow(): Flow<Uri> = flow { emitCropSource() }
