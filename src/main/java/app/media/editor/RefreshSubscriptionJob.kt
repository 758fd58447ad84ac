/*
 * Wraps a single suspending refresh call on the subscription repository as a job.
 */
package app.media.editor

import ixvelio.app.remove.repository.SubscriptionRepository

class RefreshSubscriptionJob(
    private val repository: SubscriptionRepository
) {
    suspend fun run() {
        repository.refresh()
    }
}
