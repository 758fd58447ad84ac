package json.types

/** Label drawn on a service icon. */
enum class ServiceBadge { NONE, HOT, NEW }
