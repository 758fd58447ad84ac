package videoenhance

import uistate.ErrorState

/** The server has no record of the task (the result screen submits it again). */
class BellaZoRecordNotFound : ErrorState

/** The server had already finished the task (the result screen submits it again). */
class TaskAlreadyFinished : ErrorState
