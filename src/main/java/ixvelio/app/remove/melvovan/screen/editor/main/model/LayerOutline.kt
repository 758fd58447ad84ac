package ixvelio.app.remove.melvovan.screen.editor.main.model

/** The outline drawn around a layer; [None] draws none. */
open class LayerOutline(val id: Int) {
    companion object {
        @JvmField
        val None = LayerOutline(0)
    }
}
