package tt

/** A screen part that can show a loading title over its screen. */
interface TitleHost {
    fun showTitle(withTitle: String, flag: Boolean)
}
