package app.editorpreview

import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.customview.AddTextMenuClickListener
import ixvelio.app.remove.screen.preview.customview.AddTextMenuListener
import ixvelio.app.remove.screen.preview.customview.EditorMenuCallback
import ixvelio.app.remove.screen.preview.customview.EditorMenuHost

/**
 * The editor preview screen as its menus' listeners reach it: the menu, template, sticker and
 * text-menu callbacks the screen registers are hosts, and the listeners act on [activity].
 * The text menu's buttons run AddTextMenuClickListener's actions (0 add, 1 edit, 2 style,
 * 3 font, 4 delete); flip mirrors the selected text.
 */
open class EditorPreviewHost(@JvmField val activity: EditorPreviewActivity) :
    EditorMenuHost, EditorMenuCallback, AddTextMenuListener {

    private fun textAction(action: Int) =
        AddTextMenuClickListener(activity.getBinding().menuView.menuText, action).onClick(null)

    override fun onAddClick() = textAction(0)

    override fun onEditClick() = textAction(1)

    override fun onStyleClick() = textAction(2)

    override fun onFontClick() = textAction(3)

    override fun onDeleteClick() = textAction(4)

    override fun onFlipClick() = (activity.getBinding().canvasView.binding.graphicView as EditorGraphicView).flipSelectedText()
}
