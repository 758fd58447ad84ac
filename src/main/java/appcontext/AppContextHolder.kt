/*
 * Static access to the application Context that AppContext holds.
 */
package appcontext

import android.content.Context
import core.AppContext

object AppContextHolder {
    @JvmStatic
    fun getContext(): Context = AppContext.get()
}
