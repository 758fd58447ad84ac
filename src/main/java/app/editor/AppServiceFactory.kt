/*
 * Function object that builds a new AppService around the application from requireApplication on
 * every call; FACTORY holds one shared instance.
 */
package app.editor

import app.core.requireApplication
import app.services.AppService
import ixvelio.app.remove.IxveLioApplication

class AppServiceFactory : () -> Any {
    override fun invoke(): Any {
        val application: IxveLioApplication = requireApplication()
        return AppService(application)
    }

    companion object {
        val FACTORY = AppServiceFactory()
    }
}
