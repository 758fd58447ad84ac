package app.editor2

/**
 * A single shared instance, passed to DialogHelper.show where the Boolean outcome needs no
 * handling.
 */
object BooleanIgnoreFunction : ((Boolean) -> Unit) {
    override fun invoke(p0: Boolean) {
        // The result is ignored.
    }
}
