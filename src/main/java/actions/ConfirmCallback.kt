package actions

import android.app.Activity

/** A confirm dialog's answer, chosen by [kind]: 21 leaves the AI hair screen. */
class ConfirmCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> (target as Activity).finish()
        }
    }
}
