package json.types

/** Home grid row of a service: tier 1 services lead the home screen, tier 2 follow. */
enum class ServiceTier { TIER1, TIER2 }
