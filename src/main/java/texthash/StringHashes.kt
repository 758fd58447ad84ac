package texthash

/** One step of a data class hash: adds [value]'s hash to [hash] and multiplies by [factor]. */
object StringHashes {
    @JvmStatic
    fun combine(value: String, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}
