package functions

/** Takes a value and returns nothing. */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
