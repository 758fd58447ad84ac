/*
 * Creates a TextColorEpoxyController loaded with the activity view model's colour palette, with
 * the activity as its callbacks. Each call returns a new controller bound to the same activity.
 */
package ixvelio.app.remove.screen.preview.addtext

import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController

class TextColorControllerFactory(
    private val activity: EditorTextInputActivity
) : () -> TextColorEpoxyController {
    override fun invoke(): TextColorEpoxyController {
        val epoxyController = TextColorEpoxyController()
        with(Unit) {
            epoxyController.colors = activity.viewModel.colorPalette
        }
        epoxyController.callbacks = activity
        return epoxyController
    }
}
