package flows

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on to [downstream]. */
class ForwardingCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
