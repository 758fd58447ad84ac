package ai.skin

import android.net.Uri
import app.media.editor.BitmapLoader
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class EmitOutputUriCoroutine(
    private val collector: FlowCollector<Uri>,
    private val viewModel: AiSkinViewModel
) {
    suspend fun run() {
        val path = BitmapLoader.getImagePath()
        val uri = Uri.fromFile(File(path))
        // Emits the file Uri of the working copy that the picker wrote for this tool.
        collector.emit(uri)
    }
}

/** The screen's image Uri, emitted once by [EmitOutputUriCoroutine]. */
fun outputUriFlow(viewModel: AiSkinViewModel): Flow<Uri> = flow { EmitOutputUriCoroutine(this, viewModel).run() }
