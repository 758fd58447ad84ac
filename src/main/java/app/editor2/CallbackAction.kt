/*
 * Calls showRatingDialog on the target activity when invoked, but only for switch id 0.
 */
package app.editor2

import kotlin.jvm.internal.Lambda

class CallbackAction(private val target: BaseActivity, private val switchId: Int) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        if (this.switchId == 0) {
            this.target.showRatingDialog()
        }
    }
}
