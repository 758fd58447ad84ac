/*
 * Forwards each changed DataSource boolean to UsageResetter and cancels any stale handling when a
 * newer value arrives.
 */
package app.editor2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.DataSource

suspend fun BaseViewModel.ObserveDataJob() {
    DataSource.observe().distinctUntilChanged().collectLatest(UsageResetter(this, null) as suspend (Boolean) -> Unit)
}
