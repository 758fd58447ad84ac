/*
 * Fetches the subscription count on the IO dispatcher, then stores it in the view model's count
 * flow.
 */
package app.editor2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.UpdateCounterJob() {
    val updatedValue = withContext(Dispatchers.IO) { FetchSubscriptionJob() }
    this.count.update { updatedValue }
}
