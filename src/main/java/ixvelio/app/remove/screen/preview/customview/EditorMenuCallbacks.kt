package ixvelio.app.remove.screen.preview.customview

import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection
import json.types.RemoveService

/** What EditorMenuView reports from its panels: a tool, a template, a LUT filter or a sticker. */
interface EditorMenuCallbacks : EditorMenuHost, EditorMenuCallback {
    fun onServiceClick(service: RemoveService)

    fun onTemplateClick(template: Template)

    /** [item] is null for "None". */
    fun onFilterClick(item: LUTItem?)

    fun onStickerClick(sticker: StickerSelection)
}
