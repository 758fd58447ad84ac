package constants.analytics

object EventNames {
    /** The blur slider of the upload tab (tab 1) of the background editor. */
    const val TAB_ONE_SLIDER_EVENT = "REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG"
}
