package app.media.editor

import android.app.Activity
import android.content.Intent
import ixvelio.app.remove.screen.home.HomeComposeActivity

/** Moves the app on from the splash screen. */
class Navigator {
    /** Opens home in place of [activity]. */
    fun openHome(activity: Activity) {
        activity.startActivity(Intent(activity, HomeComposeActivity::class.java))
        activity.finish()
    }
}
