package actions

/** The app's no-argument actions grouped under one name with a [kind]; each runs [action]. */
class ActionLambda(private val kind: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        action()
    }
}
