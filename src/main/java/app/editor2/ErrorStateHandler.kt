package app.editor2

import uistate.ErrorState

// Selector 0 forwards to the sub-action handler, any other value to the action handler.
class ErrorStateHandler(private val receiver: Any?, val arity: Int) : ((ErrorState) -> Unit) {
    /**
     * The receiver must be a BaseActivity, or the cast throws ClassCastException.
     */
    override fun invoke(p0: ErrorState) {
        when (arity) {
            0 -> {
                (receiver as BaseActivity).handleMessageErrorSubAction(p0)
            }
            else -> {
                (receiver as BaseActivity).handleMessageErrorAction(p0)
            }
        }
    }
}
