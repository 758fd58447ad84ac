/*
 * Holds the views of the editor preview screen, built from layout activity_editor_preview. The
 * companion's inflate method inflates the layout with no parent. It then resolves each view with
 * requireViewById and passes them to the constructor in parameter order. A missing id throws at
 * that point instead of leaving a null field. Screens read the views through the @JvmField
 * properties, and read-only getters return the canvas and the menu under further names.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.preview.EditorTabsView
import ixvelio.app.remove.screen.preview.PreviewSlider
import ixvelio.app.remove.screen.preview.ProgressHostView
import ixvelio.app.remove.screen.preview.customview.EditorCanvasView
import ixvelio.app.remove.screen.preview.customview.EditorMenuView

/** The views of activity_editor_preview (the editor preview screen). */
class EditorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val topAppBar: EditorTopAppBar,
    @JvmField val canvasView: EditorCanvasView,
    @JvmField val touchView: View,
    @JvmField val suggestionMessageViewStub: ViewStub,
    @JvmField val actionButton: View,
    @JvmField val removeButton: View,
    @JvmField val btnPreview: View,
    @JvmField val progressHost: ProgressHostView,
    @JvmField val sliderFilter: PreviewSlider,
    @JvmField val viewSliderBlur: Slider,
    @JvmField val menuView: EditorMenuView,
    @JvmField val editorTabs: EditorTabsView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    // The canvas and the menu under the other names the screen's helpers use.
    val canvas: EditorCanvasView get() = canvasView
    /**
     * Each alias is a getter that reads the constructor field on every call, so it always returns
     * the same object as canvasView or menuView.
     */
    val previewView: EditorCanvasView get() = canvasView
    val menu: EditorMenuView get() = menuView
    val editorMenu: EditorMenuView get() = menuView
    val bottomMenu: EditorMenuView get() = menuView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditorBinding {
            // With a null parent, the layout_ attributes on the layout's top element are not
            // applied until it is attached somewhere. The cast requires that element to be a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_editor_preview, null) as ConstraintLayout
            // The arguments are positional, so they must follow the constructor: top bar, canvas,
            // touch view, suggestion stub, action, remove, preview button, progress host, filter
            // slider, blur slider, menu, tabs. View.requireViewById needs API level 28 or newer.
            return EditorBinding(
                root, root.requireViewById(R.id.top_app_bar), root.requireViewById(R.id.canvas_view),
                root.requireViewById(R.id.touch_view), root.requireViewById(R.id.suggestion_message_view_stub),
                root.requireViewById(R.id.action_button), root.requireViewById(R.id.remove_button),
                root.requireViewById(R.id.btn_preview), root.requireViewById(R.id.progress_host),
                root.requireViewById(R.id.slider_filter), root.requireViewById(R.id.view_slider_blur),
                root.requireViewById(R.id.menu_view), root.requireViewById(R.id.editor_tabs)
            )
        }
    }
}
