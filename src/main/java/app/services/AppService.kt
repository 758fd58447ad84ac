package app.services

import ixvelio.app.remove.IxveLioApplication

/** The app-wide service object, built on the application (see AppServiceFactory). */
class AppService(val application: IxveLioApplication)
