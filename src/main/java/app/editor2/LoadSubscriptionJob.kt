package app.editor2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import lr.DataStores
import tg.ContextProvider
import x3.MappedFlow

suspend fun BaseViewModel.LoadSubscriptionJob() {
    val data = DataStores.get(ContextProvider.applicationContext()).data
    val mapped = MappedFlow(data, 23)
    // Equal consecutive mapped values are dropped. A newer value cancels an update still in
    // progress.
    MappedFlow(mapped, 24).distinctUntilChanged().collectLatest(UsageLimitUpdater(this, null))
}
