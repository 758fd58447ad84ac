package ixvelio.app.remove.melvovan.data.editor.stock

/** The author of a stock photo. */
data class User(val name: String? = null)
