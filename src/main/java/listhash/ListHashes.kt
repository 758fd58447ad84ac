package listhash

/** One step of a data class hash: adds [value]'s hash to [hash] and multiplies by [factor]. */
object ListHashes {
    @JvmStatic
    fun combine(value: List<*>, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}
