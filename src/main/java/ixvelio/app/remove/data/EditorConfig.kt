package ixvelio.app.remove.data

/** LOCAL_EDITOR: longest side of the image the on-device tools (adjust, filters, text...) edit. */
data class EditorConfig(
    val maxBitmapDimension: Int = 2048
) {
    companion object {
        @JvmField
        val Default = EditorConfig()
    }
}
