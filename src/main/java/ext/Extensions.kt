package ext

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import java.io.File

object Extensions {
    /** [name] inside the folder [dir]. */
    @JvmStatic
    fun resolve(dir: File, name: String): File = dir.resolve(name)

    /** Paints the status bar with [colorRes]; [lightBackground] gives it dark icons. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int, lightBackground: Boolean) {
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars =
            lightBackground
    }

    /** Makes [spacer] as tall as the navigation bar, so what sits above it stays reachable. */
    @JvmStatic
    fun fitBottomInset(spacer: View) {
        ViewCompat.setOnApplyWindowInsetsListener(spacer) { view, insets ->
            view.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom }
            insets
        }
        ViewCompat.requestApplyInsets(spacer)
    }
}
