/*
 * Gives the local editor screen typed access to its toolbar buttons, canvas, original image,
 * sliders, tool bars and bottom navigation. inflate inflates activity_editor without a parent and
 * hands the root to bind, which looks every view up by id. The root is kept as a plain View, so
 * the layout's root can be of any view type.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.FilterSliderView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import ixvelio.app.remove.screen.photoeditor.view.ToolActionBarView

/** The views of activity_editor, the local editor's screen. */
class ActivityEditorBinding(
    private val rootView: View,
    val btnBack: ImageView,
    val btnUndo: ImageView,
    val btnRedo: ImageView,
    val btnCompare: ImageView,
    val snapPhotoEditorView: SnapPhotoEditorView,
    val imgOriginal: ImageView,
    val viewSliderBlur: View,
    val sliderFilter: FilterSliderView,
    val toolActionBar: ToolActionBarView,
    val editorToolMenu: EditorToolMenuView,
    val bottomNavigation: EditorMainBottomNavigationView,
    val bottomBar: EditorBottomBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates without a parent, so the root's XML layout parameters are not applied until the
         * caller attaches it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditorBinding = bind(inflater.inflate(R.layout.activity_editor, null, false))

        /**
         * Each lookup is typed and forced non-null. A missing id throws a NullPointerException,
         * and a view of another class throws a ClassCastException when it is passed to the typed
         * constructor parameter.
         */
        @JvmStatic
        fun bind(root: View) = ActivityEditorBinding(
            root,
            root.findViewById<ImageView>(R.id.btn_back)!!,
            root.findViewById<ImageView>(R.id.btn_undo)!!,
            root.findViewById<ImageView>(R.id.btn_redo)!!,
            root.findViewById<ImageView>(R.id.btn_compare)!!,
            root.findViewById<SnapPhotoEditorView>(R.id.snap_photo_editor_view)!!,
            root.findViewById<ImageView>(R.id.img_original)!!,
            root.findViewById<View>(R.id.view_slider_blur)!!,
            root.findViewById<FilterSliderView>(R.id.slider_filter)!!,
            root.findViewById<ToolActionBarView>(R.id.tool_action_bar)!!,
            root.findViewById<EditorToolMenuView>(R.id.editor_tool_menu)!!,
            root.findViewById<EditorMainBottomNavigationView>(R.id.bottom_navigation)!!,
            root.findViewById<EditorBottomBar>(R.id.bottom_bar)!!,
        )
    }
}
