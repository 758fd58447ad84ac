package app.ui.util

object TextTabUtils {
    /** A nullable flag counts as set only when it is true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
