package to

import app.template.dialog.ResourceAdapter
import kotlinx.coroutines.Job

object CommonUtils {
    /** The work the dialog state [adapter] runs once its dialog shows. */
    @JvmStatic
    fun scopeOf(adapter: ResourceAdapter): Job = adapter.launchEvent

    /** [text] as a number, or -1 when it is no number an Int holds. */
    @JvmStatic
    fun parseInt(text: String): Int = text.toIntOrNull() ?: -1
}
