/*
 * Prunes the view model's task state, keeping only items that pass isValidToShow.
 */
package app.bellazo

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

/** Once a minute, up to 1000 times, drops tasks that are no longer valid to show. */
class FilterValidTasksCoroutine(
    val owner: BellaZoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filterIndex = 1000

        for (index in 0 until filterIndex) {
            // The first pass runs only after a minute has gone by.
            delay(60000L)

            val bellaZoViewModel = owner
            val stateFlow = bellaZoViewModel.stateFlow

            while (true) {
                val updatedList = stateFlow.value
                val filteredList = updatedList.filter { it.isValidToShow() }

                // If another writer changed the list since it was read, compareAndSet fails and
                // the loop filters the newer value again instead of overwriting it.
                if (stateFlow.compareAndSet(updatedList, filteredList)) {
                    break
                }
            }
        }
    }
}
