package ixvelio.app.remove.screen.preview.customview

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

// The layer submenus' current items under the name TemplateMenuClickHandler hands them on by.

internal val EditorSubMenuOutlineView.inputItem: LayerOutline get() = outline

internal val EditorSubMenuShadowView.inputItem: LayerShadow get() = shadow
