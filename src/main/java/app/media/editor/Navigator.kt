package app.media.editor

import android.app.Activity
import android.content.Intent

/** Moves the app on from the splash screen. */
class Navigator {
    /** Opens home in place of [activity]. */
    fun openHome(activity: Activity) {
        // Named, not referenced: home belongs to the screens that the splash doesn't build on.
        activity.startActivity(Intent().setClassName(activity, HOME_ACTIVITY))
        activity.finish()
    }

    private companion object {
        const val HOME_ACTIVITY = "ixvelio.app.remove.screen.home.HomeComposeActivity"
    }
}
