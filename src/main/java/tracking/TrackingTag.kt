package tracking

import kotlinx.coroutines.flow.MutableStateFlow
import network.RequestPhase
import network.RequestTag

/** Marks a request whose phases are reported to [monitor] (null until the call starts). */
class TrackingTag(@JvmField val monitor: MutableStateFlow<RequestPhase?> = MutableStateFlow(null)) : RequestTag
