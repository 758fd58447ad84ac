/*
 * One shared no-op callback, exposed to Java as the static INSTANCE field.
 */
package app.bellazo

/** Action that does nothing. */
class EmptyResultProvider : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = EmptyResultProvider()
    }
}
