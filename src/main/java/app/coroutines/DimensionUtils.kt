package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object DimensionUtils {
    /** The context of [scope], for running a block in it with withContext. */
    fun contextOf(scope: CoroutineScope): CoroutineContext = scope.coroutineContext
}
