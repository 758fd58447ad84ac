package s

/** Callbacks around the premium check. Kind 19: closing the upgrade dialog means no reward was earned. */
class ProCallbackLambda(private val kind: Int, private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onResult(false)
}
