package toast

import analytics.AnalyticsEvent

/** What an in-app toast shows and the analytics events it logs when shown, timed out or closed. */
class ToastConfig {
    var style: ToastStyle = ToastStyle.INFO
    var message: String = ""
    var iconRes: Int = 0
    var launchEvent: AnalyticsEvent? = null
    var autoDismissEvent: AnalyticsEvent? = null
    var tapCloseEvent: AnalyticsEvent? = null
}
