package ls

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Ends the super-erase result onboarding (SwitchingLambda case 9, when it reports completion). */
class FinishResultJob(
    private val viewModel: SuperEraseResultViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.finished.value = true
    }
}
