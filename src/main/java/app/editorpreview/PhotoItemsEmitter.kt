package app.editorpreview

import kotlinx.coroutines.flow.FlowCollector
import json.types.RemoveService as FeatureItem
import json.types.ServiceType as FeatureType
import app.media.editor.RemoveObjectConfigs as AppConfig

class PhotoItemsEmitter(
    val collector: FlowCollector<List<FeatureItem>>
) {
    suspend fun run() {
        // Only features that are enabled and of type PHOTO are emitted, in the order getFeatures
        // gives.
        collector.emit(AppConfig.getFeatures().filter {
            it.type == FeatureType.PHOTO && it.isEnabled
        })
    }
}
