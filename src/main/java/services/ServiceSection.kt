package services

/** Section of a SERVICES_CONFIG_V2 entry, matched on its key: the home grid's two rows. */
enum class ServiceSection(val key: String) { NONE(""), TIER1("tier1"), TIER2("tier2") }
