package extensions

import androidx.lifecycle.LifecycleOwner
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

object CoroutineExtensions {
    /** Collects [flow] into [action] while [owner] is started. */
    fun <T> collectIn(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Any?) =
        flow.collectWithLifecycleAware(owner) { action(it) }

    /** [block]'s value, or a generic CustomResult.Error when it throws. */
    suspend fun <T> runCatchingResult(block: suspend () -> T): Any? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CustomResult.Error(CustomResult.GENERIC_ERROR, e.message)
    }
}
