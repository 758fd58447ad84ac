/*
 * Returns a new, empty FontEpoxyController on every call.
 */
package ixvelio.app.remove.screen.preview.addtext

object FontEpoxyControllerFactory : () -> FontEpoxyController {
    override fun invoke(): FontEpoxyController {
        return FontEpoxyController()
    }
}
