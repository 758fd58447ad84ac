package util

/** Whether a value is there at all (not null). */
fun isPresent(value: Any?): Boolean = value != null
