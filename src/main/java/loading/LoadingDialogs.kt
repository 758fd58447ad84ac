package loading

import app.editor2.BaseActivity

/** The loading dialog of a screen. */
object LoadingDialogs {
    /** Shows the loading dialog without a title. */
    @JvmStatic
    fun show(activity: BaseActivity) = BaseActivity.`showLoadingWithoutTitle$default`(activity)
}
