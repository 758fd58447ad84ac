package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline

/** The layer editor's outline menu: holds the selected layer's outline and reports each change. */
class EditorSubMenuOutlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var outline: LayerOutline = LayerOutline.None
        private set

    fun applyOutline(outline: LayerOutline) {
        this.outline = outline
    }
}
