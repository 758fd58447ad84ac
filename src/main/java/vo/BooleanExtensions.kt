package vo

/** A nullable flag counts as set only when it is true. */
fun Boolean?.isTrue(): Boolean = this == true
