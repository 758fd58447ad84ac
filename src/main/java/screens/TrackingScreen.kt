package screens

/** A screen whose events carry its name as prefix, e.g. HOME_CLICK_TEMPLATE. */
fun interface TrackingScreen {
    fun eventPrefix(): String
}
