package ai.skin

import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class EmitOutputUriCoroutine(
    private val collector: FlowCollector<Uri>,
    private val viewModel: AiSkinViewModel
) {
    suspend fun run() {
        val path = viewModel.bitmapHandler.newTempImagePath()
        val uri = Uri.fromFile(File(path))
        // Emits a file Uri built from a new temporary image path.
        collector.emit(uri)
    }
}
