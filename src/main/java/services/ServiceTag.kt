package services

/** Tag of a SERVICES_CONFIG_V2 entry, matched on its key. */
enum class ServiceTag(val key: String) { NONE(""), HOT("hot"), NEW("new") }
