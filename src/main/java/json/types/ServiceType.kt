package json.types

/** Kind of input a built-in service takes. */
enum class ServiceType { PHOTO, VIDEO }
