package cutout

/** The cut-out editor's view model. */
typealias CutoutEditorViewModel = cutouteditor.EditorViewModel
