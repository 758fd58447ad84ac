package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The layer editor's transform submenu; [item] is the layer item it edits. */
class EditorSubMenuTransformView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var item: Any? = null
}
