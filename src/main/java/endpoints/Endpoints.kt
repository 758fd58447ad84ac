package endpoints

import android.content.Context
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R

/** Where the backend is: the string resource base_endpoint (a setting; here this machine). */
object Endpoints {
    /** The base url, ending in "/". [settings] (the caller's app settings) doesn't change it. */
    @JvmStatic
    @JvmOverloads
    fun baseUrl(settings: Any? = null, context: Context = IxveLioApplication.appContext): String =
        context.getString(R.string.base_endpoint)
}
