package event

/** A one-time value for the screen, such as the position to scroll to. */
data class IntEvent(val value: Int)
