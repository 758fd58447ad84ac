package utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Draws [activity] behind a transparent status bar. */
fun makeStatusBarTransparent(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    activity.window.statusBarColor = Color.TRANSPARENT
}
