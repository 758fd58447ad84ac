package app.remove.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Hides a shown view once its time ([LazyViewStubInflater.delayMillis]) is up, and says so. */
class ConfigStore(private val inflater: LazyViewStubInflater, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(inflater.delayMillis)
        inflater.setVisible(false)
        inflater.onRequestDismissed.invoke()
    }
}
