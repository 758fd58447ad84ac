package functions

/** Shared default functions. */
object FunctionDefaults {
    /** Ignores the value it is given. */
    @JvmField
    val emptyConsumer = ValueConsumer { }
}
