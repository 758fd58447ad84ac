/*
 * Each invoke builds a new TextColorEpoxyController, fills it with the shared color palette from
 * TextEditorViewModel and wires it to StrokeColorCallbacks for the given activity.
 */
package ixvelio.app.remove.screen.preview.addtext

import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController

class SecondaryColorControllerFactory(
    private val activity: EditorTextInputActivity
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val epoxyController = TextColorEpoxyController(true)
        val viewModel = activity.getViewModel()
        epoxyController.setColors(TextEditorViewModel.getColorPalette())
        epoxyController.setCallbacks(StrokeColorCallbacks(activity))
        return epoxyController
    }
}
