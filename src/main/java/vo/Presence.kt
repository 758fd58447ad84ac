package vo

/** Whether a value is there (not null). */
fun Any?.isPresent(): Boolean = this != null
