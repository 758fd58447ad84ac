package app.editorpreview

import androidx.annotation.StringRes
import ixvelio.app.remove.R

/** The bottom tabs of the editor preview, in their order on screen; each shows one menu panel. */
enum class EditorTab(@StringRes val titleRes: Int) {
    TOOLS(R.string.editor_preview_tab_tools),
    TEMPLATES(R.string.editor_preview_tab_templates),
    FILTERS(R.string.editor_preview_tab_filters),
    ADJUST(R.string.editor_preview_tab_adjust),
    STICKERS(R.string.editor_preview_tab_stickers),
    TEXT(R.string.editor_preview_tab_text),
    PORTRAIT(R.string.editor_preview_tab_portrait),
}
