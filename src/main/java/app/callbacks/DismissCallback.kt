package app.callbacks

/** Told that a view asked to be dismissed (for example a message whose time is up). */
fun interface DismissCallback {
    fun invoke()
}
