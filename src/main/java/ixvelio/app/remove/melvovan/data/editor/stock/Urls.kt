package ixvelio.app.remove.melvovan.data.editor.stock

/** The sizes a stock photo is served in. */
data class Urls(
    val raw: String? = null,
    val full: String? = null,
    val regular: String? = null,
    val small: String? = null,
    val thumb: String? = null,
    val smallS3: String? = null,
)
