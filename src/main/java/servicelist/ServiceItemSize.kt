package servicelist

/** How large a service tile shows: one of few services gets a wide tile. */
enum class ServiceItemSize { SMALL, MEDIUM, LARGE }
