package app.ui.util

import android.app.Activity

/** Runs [action] on the activity's main thread, unless the activity is closing. */
fun runOnActivity(activity: Activity, action: () -> Any?) {
    activity.runOnUiThread { if (!activity.isFinishing) action() }
}
