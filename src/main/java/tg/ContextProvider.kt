package tg

import android.content.Context
import core.AppContext

/** The application context, as [AppContext] holds it. */
object ContextProvider {
    @JvmStatic
    fun applicationContext(): Context = AppContext.get()
}
