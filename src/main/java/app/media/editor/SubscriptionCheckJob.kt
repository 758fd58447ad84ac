/*
 * Notifies the repository when its subscription has expired. Any throwable from either call is
 * logged through Timber and swallowed, so run never fails.
 */
package app.media.editor

import ixvelio.app.remove.repository.SubscriptionRepository
import timber.log.Timber

class SubscriptionCheckJob(
    private val repository: SubscriptionRepository
) {
    suspend fun run() {
        try {
            if (repository.isExpired()) {
                repository.notifyExpired()
            }
        } catch (cause: Throwable) {
            Timber.e(cause)
        }
    }
}
