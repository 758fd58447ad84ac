package tracking

import kotlinx.coroutines.flow.MutableStateFlow
import network.RequestPhase

/** Publishes the phase a tracked request has reached. */
object RequestTracking {
    @JvmStatic
    fun report(monitor: MutableStateFlow<RequestPhase?>, phase: RequestPhase) {
        monitor.value = phase
    }
}
