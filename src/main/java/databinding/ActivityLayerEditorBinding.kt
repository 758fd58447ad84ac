/*
 * Binds the layer editor screen's views: the back, delete and save controls, the layer canvas, a
 * panel container and three menus. inflate builds the layout without a parent and resolves every
 * view with requireViewById. That call throws if an id is missing, so the layout must contain all
 * eight ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayerView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuMainView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout

/** The views of layout activity_layer_editor. */
class ActivityLayerEditorBinding(
    private val rootView: View,
    @JvmField val ivBack: ImageView,
    @JvmField val tvDelete: TextView,
    @JvmField val tvSave: TextView,
    @JvmField val layerLayout: LayerLayout,
    @JvmField val panelContainer: FrameLayout,
    @JvmField val layerMenu: EditorMenuLayerView,
    @JvmField val adjustMenu: EditorSubmenuAdjustView,
    @JvmField val mainMenu: EditorMenuMainView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLayerEditorBinding {
            // No parent is passed and nothing is attached; the caller has to place the root
            // itself.
            val view = inflater.inflate(R.layout.activity_layer_editor, null, false)
            // The arguments follow the constructor's field order.
            return ActivityLayerEditorBinding(
                view, view.requireViewById(R.id.iv_back), view.requireViewById(R.id.tv_delete), view.requireViewById(R.id.tv_save),
                view.requireViewById(R.id.layer_layout), view.requireViewById(R.id.panel_container),
                view.requireViewById(R.id.layer_menu), view.requireViewById(R.id.adjust_menu), view.requireViewById(R.id.main_menu),
            )
        }
    }
}
