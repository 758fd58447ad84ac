package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import ixvelio.app.remove.screen.picker.DialogLauncher
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Resolves the template's background image to a uri and opens the layer editor
 * with a copy of the template that uses it.
 */
internal class BackgroundImageApplier(
    private val activity: BackgroundGenerationActivity,
    private val template: Template
) {
    suspend operator fun invoke() {
        activity.viewModel.setBusy(false)

        val imagePath = template.background.image.path ?: return

        // This suspends until the enhanced image resolves to a uri, or to null.
        val latestUri = activity.viewModel.enhanceImageToUri(imagePath)

        // State is reset before the null check, so it is cleared on failure as well as on success.
        activity.viewModel.resetState()
        if (latestUri == null) {
            return
        }

        // Only the image path changes; the original template is left as it was.
        val addTemplate = template.copy(
            background = template.background.copy(
                image = template.background.image.copy(path = latestUri.toString())
            )
        )

        activity.startActivity(
            DialogLauncher.editorIntent(activity, addTemplate, false, false)
        )
    }
}
