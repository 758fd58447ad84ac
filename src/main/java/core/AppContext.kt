package core

import android.content.Context
import ixvelio.app.remove.IxveLioApplication

/** The application context for code that runs outside a screen. */
object AppContext {
    @JvmStatic
    fun get(): Context = IxveLioApplication.appContext
}
