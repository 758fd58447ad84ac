package app.core

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The scope of the app's process: work started here outlives the screens. */
object AppScope {
    fun current(): CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
}
