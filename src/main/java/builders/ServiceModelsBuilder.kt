package builders

import app.popup.SaveFinishDialog
import com.airbnb.epoxy.EpoxyController
import json.types.RemoveService
import servicelist.ServiceItemSize

/**
 * Builds the save dialog's service tiles on a grid of [spanCount] spans: up to [perRow] tiles share
 * a row; one or two tiles get larger tiles.
 */
class ServiceModelsBuilder(
    private val services: List<RemoveService>,
    private val spanCount: Int,
    private val dialog: SaveFinishDialog,
    private val perRow: Int,
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        val columns = services.size.coerceIn(1, perRow)
        val size = when (columns) {
            1 -> ServiceItemSize.LARGE
            2 -> ServiceItemSize.MEDIUM
            else -> ServiceItemSize.SMALL
        }
        services.forEach { SaveFinishDialog.addServiceModel(dialog, controller, it, spanCount / columns, size) }
    }
}
