/*
 * Emits once to the collector the services from RemoveObjectConfigs.allServices() whose media type
 * is PHOTO and that are enabled.
 */
package app.editorpreview

import app.media.editor.RemoveObjectConfigs
import json.types.MediaType
import json.types.RemoveService
import kotlinx.coroutines.flow.FlowCollector

suspend fun photoFilter(collector: FlowCollector<List<RemoveService>>) {
    collector.emit(
        RemoveObjectConfigs.allServices()
            .filter { svc ->
                svc.mediaType == MediaType.PHOTO && svc.enabled
            }
    )
}
