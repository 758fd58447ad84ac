package app.core

import ixvelio.app.remove.IxveLioApplication

/** The running application; it exists once the process has started. */
fun requireApplication(): IxveLioApplication = IxveLioApplication.instance
