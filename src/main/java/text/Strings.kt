package text

/** The end of a data class toString: [value] and [suffix] appended to [builder]. */
object Strings {
    @JvmStatic
    fun finish(builder: StringBuilder, value: String, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
