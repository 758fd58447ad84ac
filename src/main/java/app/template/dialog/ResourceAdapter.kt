package app.template.dialog

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The custom-size dialog's state: its analytics events start with [trackingPrefix]. */
class ResourceAdapter(val trackingPrefix: Any?) {
    /** Logs "<prefix>_LAUNCH" once started, when the dialog shows. */
    @OptIn(DelicateCoroutinesApi::class)
    val launchEvent = GlobalScope.launch(start = CoroutineStart.LAZY) {
        Firebase.analytics.logEvent("${trackingPrefix}_LAUNCH", Bundle())
    }
}
