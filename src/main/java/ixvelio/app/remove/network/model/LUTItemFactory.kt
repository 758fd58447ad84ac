package ixvelio.app.remove.network.model

/** Builds and recognises the divider rows placed after each LUT category in the filter menu. */
object LUTItemFactory {
    private const val DIVIDER_PREFIX = "divider_"

    @JvmStatic
    fun createDividerItem(category: String): LUTItem =
        LUTItem(DIVIDER_PREFIX + category, "", category, null, "", premium = false, adjustable = false)

    @JvmStatic
    fun isDividerItem(item: LUTItem): Boolean = item.id.startsWith(DIVIDER_PREFIX) && item.lutUrl.isEmpty()
}
