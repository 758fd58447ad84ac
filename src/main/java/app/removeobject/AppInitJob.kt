/*
 * Runs a user refresh task, built with true, inside a coroutine context derived from the current
 * app scope.
 */
package app.removeobject

import app.core.AppScope
import app.coroutines.DimensionUtils
import app.user.RefreshUserTask
import kotlinx.coroutines.withContext
import ixvelio.app.remove.IxveLioApplication

suspend fun runAppInit() {
    val application = IxveLioApplication.instance
    withContext(DimensionUtils.contextOf(AppScope.current()), RefreshUserTask(true))
}
