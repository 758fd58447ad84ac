package app.editor2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job TimedLauncher starts: premium ends once [timeMillis] have passed (ExpirationTimerJob). */
@Suppress("UNCHECKED_CAST")
class TimedJob(timeMillis: Long, viewModel: PremiumViewModel, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by (ExpirationTimerJob(timeMillis, viewModel) as Function2<CoroutineScope, Continuation<Unit>, Any?>)
