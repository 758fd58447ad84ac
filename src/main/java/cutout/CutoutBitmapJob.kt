package cutout

import android.graphics.Bitmap
import cutouteditor.EditorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job that takes a refined cut-out [bitmap] as the editor's new mask. */
@Suppress("UNUSED_PARAMETER")
fun CutoutBitmapJob(viewModel: EditorViewModel, bitmap: Bitmap, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.mutableState { copy(mask = bitmap) }
}
