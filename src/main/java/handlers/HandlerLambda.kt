package handlers

/** The app's result handlers grouped under one name with a [kind]; each hands the result to [handler]. */
class HandlerLambda(private val kind: Int, private val handler: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = handler(result)
}
