package reactive

/** An operation that does nothing until it is run. */
fun interface ReactiveSource {
    fun run()
}
