/*
 * Passes each quota value to BarCountCollector and cancels any unfinished previous handling.
 */
package app.editor2

import kotlinx.coroutines.flow.collectLatest

suspend fun EditorBaseActivity.CollectQueueJob() {
    getQuotaViewModel().quota.collectLatest(BarCountCollector(this, null) as suspend (Any?) -> Unit)
}
