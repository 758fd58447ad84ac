package json.types

/** A service (tool) of the app as SERVICES_CONFIG_V2 lists it. (Interim copy: `home` owns it.) */
data class RemoveService(
    val id: String,
    val serviceType: ServiceType = ServiceType.PHOTO,
)
