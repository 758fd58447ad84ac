package photoeditor.state

import ixvelio.app.remove.data.SaveImageResult

/**
 * Callback for save results that ignores both the result and the destination.
 */
internal object SaveResultListener : (SaveImageResult, String) -> Unit {
    override fun invoke(result: SaveImageResult, destination: String) = Unit
}
