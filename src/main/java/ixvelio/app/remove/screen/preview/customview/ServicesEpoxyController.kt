package ixvelio.app.remove.screen.preview.customview

import com.airbnb.epoxy.EpoxyController
import json.types.RemoveService

/**
 * The editor preview's tool list: one ServiceItemViewModel_ per service, the selected one
 * highlighted and every one tagged while the daily limit is reached. A click goes to [callbacks].
 */
class ServicesEpoxyController : EpoxyController() {
    var callbacks: ((RemoveService) -> Unit)? = null

    var services: List<RemoveService> = emptyList()
        private set
    private var reachLimit = false
    private var selectedService: String? = null

    fun setServices(services: List<RemoveService>) {
        this.services = services
        requestModelBuild()
    }

    fun setReachLimit(reachLimit: Boolean) {
        this.reachLimit = reachLimit
        requestModelBuild()
    }

    /** Selects the service whose id is [serviceName]; null selects none. */
    fun setSelectedService(serviceName: String?) {
        this.selectedService = serviceName
        requestModelBuild()
    }

    override fun buildModels() {
        services.forEach { service ->
            ServiceItemViewModel_()
                .service(service)
                .reachLimit(reachLimit)
                .itemSelected(service.id == selectedService)
                .onItemClick { callbacks?.invoke(service) }
                .id(service.id)
                .addTo(this)
        }
    }
}
