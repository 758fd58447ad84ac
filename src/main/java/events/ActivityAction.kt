package events

import app.editor2.BaseActivity

/** Kind 13: once the save dialog is gone, the activity may ask for a rating. */
class ActivityAction(first: Any?, second: Any?, private val activity: BaseActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 13) activity.showRatingDialog()
    }
}
