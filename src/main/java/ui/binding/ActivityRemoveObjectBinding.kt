/*
 * Finds the remove-object screen's views once, during construction, within the given root. It
 * binds the pad, the brush size preview, the mode selector, both tool panels, the remove button,
 * the bottom bar and three stubs. inflate builds activity_remove_object without a parent, so the
 * caller must attach the root itself.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AutoAiToolView
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.customview.RemoveModeSelector
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView

/**
 * The views of activity_remove_object. The pad, the auto tool and the hand tools are each
 * reachable under the two names the screen's handlers use (padView/vSnapPad,
 * autoAiToolView/objectsView, toolView/manualToolbar).
 */
class ActivityRemoveObjectBinding(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * Every lookup ends in !!, so if the layout lacks any of these ids, construction fails with a
     * NullPointerException rather than leaving a field null.
     */
    @JvmField val padView: IxveLioPadView = rootView.findViewById(R.id.pad_view)!!
    /**
     * The alias fields hold the same object, not a copy, so configuring vSnapPad configures
     * padView too; the same is true of objectsView and manualToolbar.
     */
    @JvmField val vSnapPad: IxveLioPadView = padView
    @JvmField val brushSizePreview: View = rootView.findViewById(R.id.brush_size_preview)!!
    @JvmField val modeSelector: RemoveModeSelector = rootView.findViewById(R.id.mode_selector)!!
    @JvmField val autoAiToolView: AutoAiToolView = rootView.findViewById(R.id.auto_ai_tool_view)!!
    @JvmField val objectsView: AutoAiToolView = autoAiToolView
    @JvmField val toolView: ManualToolsView = rootView.findViewById(R.id.tool_view)!!
    @JvmField val manualToolbar: ManualToolsView = toolView
    @JvmField val btnRemove: Button = rootView.findViewById(R.id.btn_remove)!!
    @JvmField val bottomBar: EditorBottomBar = rootView.findViewById(R.id.bottom_bar)!!
    /**
     * These fields stay ViewStub references. Once a stub is inflated it replaces itself in the
     * hierarchy, so the inflated content must be taken from inflate()'s return value, not from
     * these fields.
     */
    @JvmField val scanTipStub: ViewStub = rootView.findViewById(R.id.scan_tip_stub)!!
    @JvmField val suggestionStub: ViewStub = rootView.findViewById(R.id.suggestion_stub)!!
    @JvmField val tutorialStub: ViewStub = rootView.findViewById(R.id.tutorial_stub)!!

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRemoveObjectBinding =
            ActivityRemoveObjectBinding(inflater.inflate(R.layout.activity_remove_object, null, false) as ConstraintLayout)
    }
}
