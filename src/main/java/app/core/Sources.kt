package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** A state holder's values as a source that can be awaited. */
fun <T> toSource(state: StateFlow<T>): Flow<T> = state

/** The source's current value (its first emission). */
suspend fun <T> awaitValue(source: Flow<T>): T = source.first()
