package to

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Colours the status bar with [colorRes]; [darkIcons] for a light colour. */
fun Activity.setStatusBarColor(colorRes: Int, darkIcons: Boolean) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
}

@JvmName("setStatusBarColorOf")
fun setStatusBarColor(activity: Activity, colorRes: Int, darkIcons: Boolean) = activity.setStatusBarColor(colorRes, darkIcons)
