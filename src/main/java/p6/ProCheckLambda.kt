package p6

import android.app.Activity
import android.widget.Toast
import ixvelio.app.remove.R

/**
 * Told whether the rewarded ad's reward was earned (or that none was needed). Kind 29 (editor
 * preview, standard tier): earned runs [action]; otherwise the user is told the video wasn't watched.
 */
class ProCheckLambda(private val kind: Int, private val action: () -> Any, private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(earned: Boolean) {
        if (earned) {
            action()
        } else {
            Toast.makeText(activity, R.string.editor_preview_ad_not_watched, Toast.LENGTH_SHORT).show()
        }
    }
}
