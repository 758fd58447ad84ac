/*
 * Reads the app DataStore, extracts and parses the stored save counter, and passes each changed
 * counter to UsageLimitUpdater.
 */
package app.editor2

import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import lr.DataStores
import store.SaveCounterStore
import tg.ContextProvider

suspend fun BaseViewModel.LoadSubscriptionJob() {
    val data = DataStores.get(ContextProvider.applicationContext()).data
    val mapped = data.map { SaveCounterStore.stored(it) }
    // Equal consecutive counters are skipped, and a newer counter cancels an unfinished update.
    mapped.map { SaveCounterStore.parse(it) }.distinctUntilChanged().collectLatest(UsageLimitUpdater(this, null) as suspend (SaveCounter) -> Unit)
}
