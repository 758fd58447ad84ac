package tracking

/** A screen or feature whose analytics events start with [value], e.g. value + "_CLICK_BACK". */
interface EventType {
    val value: String
}
