package util

import kotlinx.coroutines.flow.MutableSharedFlow

/** Sends one event on [bus] without suspending (dropped when the bus has no room). */
class Emitter(private val bus: MutableSharedFlow<Unit>) {
    fun emit() {
        bus.tryEmit(Unit)
    }
}

fun emitterOf(bus: MutableSharedFlow<Unit>) = Emitter(bus)
