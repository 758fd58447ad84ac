package core

import android.content.Context

/** The application context for code that runs outside a screen. The application sets it at start. */
object AppContext {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun get(): Context = context
}
