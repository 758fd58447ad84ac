package restyle

import ixvelio.app.remove.screen.restyle.RestyleActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
private fun job(block: suspend CoroutineScope.() -> Unit) = block as Function2<CoroutineScope, Continuation<Unit>, Any?>

/** Asks for the styles once the photo is set, and renders each state of the restyle screen. */
class CollectEffects(activity: RestyleActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({
        val viewModel = activity.getViewModel()
        if ((viewModel.uiStateFlow.value as RestyleUIState).availableStyles.isEmpty()) {
            StateResetter(viewModel, null).invoke(this, null)
            viewModel.onEvent(GetEffects.INSTANCE)
        }
        viewModel.uiStateFlow.collect { activity.render(it as RestyleUIState) }
    })
