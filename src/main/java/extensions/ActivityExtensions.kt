package extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

object ActivityExtensions {
    /** Closes [activity] with the filtered image as its result (RESULT_OK, data = [uri]). */
    @JvmStatic
    fun openFilteredImage(activity: Activity, uri: Uri) {
        activity.setResult(Activity.RESULT_OK, Intent().setData(uri))
        activity.finish()
    }
}
