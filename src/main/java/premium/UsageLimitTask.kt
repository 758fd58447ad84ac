package premium

import app.editor2.PremiumViewModel
import kotlinx.coroutines.CoroutineScope
import store.SaveCounterStore

/**
 * Counts a save of a daily-limited tool (key "editor_preview" or "enhance_video"); the view model
 * sees the new count through its save-counter flow. Premium saves aren't counted.
 */
@Suppress("UNUSED_PARAMETER")
fun UsageLimitTask(viewModel: PremiumViewModel, key: String): suspend CoroutineScope.() -> Unit = {
    if (!SaveCounterStore.isUnlimited()) {
        SaveCounterStore.increase(key)
    }
}
