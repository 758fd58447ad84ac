package ixvelio.app.remove.screen.editor.brushview

import brush.BrushType

/**
 * The hand tool of the pad: [type] marks or restores, [size] is the brush radius in pad pixels
 * (the slider's size halved and divided by the zoom, so it stays as big on screen), and [lasso]
 * fills the outline of a stroke instead of painting along it.
 */
class BrushConfig(var type: BrushType = BrushType.ERASE, var size: Float = 20f, var lasso: Boolean = false)
