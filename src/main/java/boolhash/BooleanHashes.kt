package boolhash

/** One step of a data class hash: adds [value]'s hash to [hash] and multiplies by [factor]. */
object BooleanHashes {
    @JvmStatic
    fun combine(value: Boolean, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}
