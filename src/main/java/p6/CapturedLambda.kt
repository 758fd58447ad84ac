package p6

import android.content.Intent
import app.home.HomeNavigator
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/**
 * Permission callbacks that captured a value. Kind 24 (HomeNavigator.selectService): once media can
 * be read, the image picker opens for the captured service.
 */
class CapturedLambda(private val kind: Int, private val target: Any?, private val value: Any?) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val activity = (target as HomeNavigator).activity
        if (granted) {
            activity.startActivity(Intent(activity, ImagePickerActivity::class.java).putExtra("FEATURE", value as String))
        }
    }
}
