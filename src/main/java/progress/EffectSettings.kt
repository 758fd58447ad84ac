package progress

/** A running step of an editor: the loading message it shows (a string resource, 0 for none). */
data class EffectSettings(@JvmField val messageRes: Int)
