package toast

import android.app.Activity
import android.os.Build
import android.widget.Toast

/** An in-app toast built from a [ToastConfig]. */
class ToastMessage(val config: ToastConfig) {

    companion object {
        /** Shows [toast] over [activity]: logs its launch event, and its auto-dismiss event when it hides. */
        @JvmStatic
        fun show(toast: ToastMessage, activity: Activity) {
            val config = toast.config
            val view = Toast.makeText(activity, config.message, Toast.LENGTH_LONG)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.addCallback(object : Toast.Callback() {
                    override fun onToastHidden() {
                        config.autoDismissEvent?.log()
                    }
                })
            }
            view.show()
            config.launchEvent?.log()
        }
    }
}
