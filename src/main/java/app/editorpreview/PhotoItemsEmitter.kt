/*
 * Emits, in a single emission, the configured remove features whose type is PHOTO and which are
 * enabled; if none qualify, an empty list is emitted.
 */
package app.editorpreview

import kotlinx.coroutines.flow.FlowCollector
import json.types.RemoveService
import json.types.ServiceType
import app.media.editor.RemoveObjectConfigs

class PhotoItemsEmitter(
    val collector: FlowCollector<List<RemoveService>>
) {
    suspend fun run() {
        collector.emit(RemoveObjectConfigs.getFeatures().filter {
            it.type == ServiceType.PHOTO && it.isEnabled
        })
    }
}
