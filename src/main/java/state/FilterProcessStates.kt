package state

/** Nothing is being rendered. */
object IdleState

/** Renders are running while [busy]. */
data class ProcessingState(val busy: Boolean)
