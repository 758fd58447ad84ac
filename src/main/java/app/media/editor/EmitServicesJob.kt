/*
 * Pushes the given service list into the repository's servicesState, emitting an empty list when
 * the list is null.
 */
package app.media.editor

import ixvelio.app.remove.data.ServiceConfig
import ixvelio.app.remove.repository.SubscriptionRepository

class EmitServicesJob(
    private val repository: SubscriptionRepository,
    private val services: List<ServiceConfig>?
) {
    suspend fun run() {
        repository.servicesState.emit(
            services.orEmpty()
        )
    }
}
