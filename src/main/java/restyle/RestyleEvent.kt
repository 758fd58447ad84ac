package restyle

/** What the restyle screen asks of its view model: the styles ([GetEffects]) or a [Restyle]. */
abstract class RestyleEvent
