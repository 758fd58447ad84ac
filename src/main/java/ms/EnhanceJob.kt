package ms

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
private fun job(block: suspend CoroutineScope.() -> Unit) = block as Function2<CoroutineScope, Continuation<Unit>, Any?>

/**
 * Runs the enhance models on the photo at [zoomFactor]; [force] runs them again when results are
 * there (Retry, or back from the premium screen that unlocks the faces).
 */
class EnhanceJob(viewModel: EnhanceImageViewModel, zoomFactor: Int, force: Boolean, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ viewModel.enhance(zoomFactor, force) })
