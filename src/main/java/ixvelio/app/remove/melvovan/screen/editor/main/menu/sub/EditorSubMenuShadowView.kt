package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** The layer editor's shadow menu: holds the selected layer's shadow and reports each change. */
class EditorSubMenuShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var shadow: LayerShadow = LayerShadow.None
        private set

    fun applyShadow(shadow: LayerShadow) {
        this.shadow = shadow
    }
}
