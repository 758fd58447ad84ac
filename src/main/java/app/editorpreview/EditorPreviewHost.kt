package app.editorpreview

import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.customview.AddTextMenuListener
import ixvelio.app.remove.screen.preview.customview.EditorMenuCallback
import ixvelio.app.remove.screen.preview.customview.EditorMenuHost

/**
 * The editor preview screen as its menus' listeners reach it: the menu, template, sticker and
 * text-menu callbacks the screen registers are hosts, and the listeners act on [activity].
 */
open class EditorPreviewHost(@JvmField val activity: EditorPreviewActivity) :
    EditorMenuHost, EditorMenuCallback, AddTextMenuListener
